package com.belmedor.tmbus.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.tmbus.R;

/**
 * 实名卡详情：点实名认证成功页的卡面进入，显示已认证用户的姓名、证件号、性别和手机号。
 */
public class CardDetailActivity extends BaseActivity {

    public TextView titleView;
    public TextView tvUserName;
    public TextView tvUserIdcard;
    public TextView tvUserSex;
    public TextView tvUserPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        titleView = (TextView) findViewById(R.id.title_view);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvUserIdcard = (TextView) findViewById(R.id.tv_user_idcard);
        tvUserSex = (TextView) findViewById(R.id.tv_user_sex);
        tvUserPhone = (TextView) findViewById(R.id.tv_user_phone);
        titleView.setText("卡片详情");

        UserModel user = AppCacheUtil.getCachedUser();
        if (user == null) {
            return;
        }
        tvUserName.setText(StringUtils.isEmpty(user.getRealName()) ? "" : user.getRealName());
        tvUserIdcard.setText(StringUtils.isEmpty(user.getIdNo()) ? "" : user.getIdNo());
        // 1 为女，其余为男（与实名认证成功页一致）
        tvUserSex.setText(user.getSex() == 1 ? "女" : "男");
        tvUserPhone.setText(StringUtils.isEmpty(user.getMobile()) ? "" : user.getMobile());
    }
}
