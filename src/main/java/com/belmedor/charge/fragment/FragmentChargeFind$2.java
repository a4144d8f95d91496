package com.belmedor.charge.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.charge.model.ActivityBean;
import com.belmedor.charge.model.ChargeNewsModel;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;

public class FragmentChargeFind$2 implements AdapterView.OnItemClickListener {
    public final FragmentChargeFind fragment;

    public FragmentChargeFind$2(FragmentChargeFind fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.currentTab == 0) {
            if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("请登录");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                return;
            }

            ActivityBean activityBean = fragment.activityAdapter.getItem(position);
            if (!StringUtils.isEmpty(activityBean.getTicketPicturePath()) && !StringUtils.isEmpty(activityBean.getTicketLink())) {
                Intent intent = new Intent();
                intent.putExtra("url", activityBean.getTicketLink() + "?" +
                        "ticketConfigId=" + activityBean.getId() +
                        "&activityId=" + activityBean.getTicketConfigId() +
                        "&accId=" + fragment.user.getId() +
                        "&token=" + fragment.tokenModel.getAccessToken());
                intent.putExtra("title", activityBean.getName());
                intent.setClass(fragment.getActivity(), WebActivity.class);
                fragment.startActivity(intent);
            }
        } else {
            ChargeNewsModel item = fragment.consultAdapter.getItem(position);
            if (!StringUtils.isEmpty(item.getLink())) {
                Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
                intent.putExtra("url", item.getLink());
                intent.putExtra("title", item.getTitle());
                fragment.startActivity(intent);
            }
        }
    }
}
