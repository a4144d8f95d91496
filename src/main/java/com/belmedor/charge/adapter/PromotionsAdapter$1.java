package com.belmedor.charge.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.charge.model.PromotionsBean;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;

public class PromotionsAdapter$1 implements View.OnClickListener {
    public final PromotionsAdapter adapter;
    public final PromotionsAdapter.ViewHolder holder;

    public PromotionsAdapter$1(PromotionsAdapter adapter, PromotionsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
            ToastUtils.showCSToast("请登录");
            ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
            return;
        }
        PromotionsBean media = this.adapter.items.get(this.holder.getLayoutPosition());
        if (!StringUtils.isEmpty(media.getPicturePath()) && !StringUtils.isEmpty(media.getLink())) {
            Intent intent = new Intent();
            intent.putExtra("url", media.getLink() + "?ticketConfigId=" + media.getId() + "&activityId=" + media.getActivityId() + "&accId=" + adapter.user.getId() + "&token=" + adapter.tokens.getAccessToken());
            intent.putExtra("title", media.getTitle());
            intent.setClass(adapter.context, WebActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
