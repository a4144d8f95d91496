package com.belmedor.boardingcode.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.adapter.ChangeCardListAdapter;
import com.belmedor.library.xutil.http.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

import org.xutils.http.body.StringBody;

/**
 * 卡类型变更申请记录
 */

public class CardTypeActivity extends BaseActivity {

    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.no_data_layout)
    public LinearLayout noDataLayout;

    public ChangeCardListAdapter adapter;
    public UserModel user;
    @BindView(R.id.title_view)
    public TextView titleView;

    /**
     * Shows card type change applications. The list is fetched on every resume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_card_recording_list);
        ButterKnife.bind(this);
        titleView.setText("卡类型变更申请记录");

        adapter = new ChangeCardListAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new CardTypeActivity$1(this));

    }

    /**
     * Loading here instead of onCreate refreshes the list whenever the screen returns, such as
     * after ChangeCardTypeActivity closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume. getId is dereferenced immediately.
        user = AppCacheUtil.getCachedUser();
        Log.d("---ID---", user.getId());
        String id = user.getId();

        // Always the first page with 20 rows. This screen has no paging.
        BaseRequestParams params = new BaseRequestParams(MessageFormat.format(HttpUrl.xytApplyRecordPageUrl, 1, 20));
        // The body is a JSON object with the single key userId.
        String string = TextHelper.toJsonString(TextHelper.singletonMap("userId", id));
        StringBody body = null;
        try {
            // UTF-8 is always supported, so the catch is not expected to run and body stays set.
            body = new StringBody(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setRequestBody(body);

        HttpUtils.getSington().post(params, new CardTypeActivity$2(this));

    }
}
