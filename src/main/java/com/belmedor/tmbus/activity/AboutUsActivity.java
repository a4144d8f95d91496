package com.belmedor.tmbus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.library.util.utils.AppUtil;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.utils.UpdateUtils;

/**
 * 关于我们：应用名称、版本号，以及手动检查更新（已是最新版本时给出提示）。
 */
public class AboutUsActivity extends BaseActivity {

    public TextView titleView;
    public TextView tvAppName;
    public TextView tvVersion;
    public TextView tvCheckUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        titleView = (TextView) findViewById(R.id.title_view);
        tvAppName = (TextView) findViewById(R.id.tv_app_name);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        tvCheckUpdate = (TextView) findViewById(R.id.tv_check_update);

        titleView.setText("关于我们");
        tvAppName.setText(getString(R.string.app_name));
        tvVersion.setText("版本号：V" + AppUtil.getVersionName(this));
        tvCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UpdateUtils(true, AboutUsActivity.this, AppUtil.getVersionCode(AboutUsActivity.this));
            }
        });
    }
}
