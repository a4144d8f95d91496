/*
 * Shows promotion banners in a RecyclerView and opens a promotion's page when its banner is
 * tapped. onCreateViewHolder inflates a row and attaches a click listener holding the adapter and
 * that holder. onBindViewHolder loads the banner picture with Glide, and the listener reads the
 * shared items, user, tokens and context fields at click time. These public fields are read during
 * counting, binding and clicking, so they must be set before the list is shown.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.netcar.model.AssessTokenAndRefreshTokenModel;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.charge.model.PromotionsBean;
import com.belmedor.chargenew.R;

import java.util.List;

public class PromotionsAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<PromotionsBean> items;
    public UserModel user;
    public AssessTokenAndRefreshTokenModel tokens;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView image;
        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.image = (ImageView) rootView.findViewById(R.id.image);
        }
    }

    /**
     * The listener is attached once per created holder, not on each bind. It finds its item
     * through the holder's current layout position at click time, so a reused holder opens the
     * item it now shows.
     */
    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.item_promotions, null);
        final ViewHolder holder = new ViewHolder(view);
        holder.rootView.setOnClickListener(new PromotionClickListener(this, holder));
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The picture path is appended to UrlApi.baseUrl. The same placeholder image shows while
     * loading and on error, and DiskCacheStrategy.ALL caches both the source and the transformed
     * image on disk.
     */
    public void onBindViewHolder(ViewHolder holder, int position) {
        PromotionsBean item = items.get(position);
        Glide.with(context)
                .load(UrlApi.baseUrl + item.getPicturePath())
                .apply(new RequestOptions().centerCrop()
                .placeholder(R.mipmap.image_banner_empty)
                .error(R.mipmap.image_banner_empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.image);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        onBindViewHolder((PromotionsAdapter.ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    static class PromotionClickListener implements View.OnClickListener {
        public final PromotionsAdapter adapter;
        public final PromotionsAdapter.ViewHolder holder;

        public PromotionClickListener(PromotionsAdapter adapter, PromotionsAdapter.ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Without a stored refresh token the user gets a toast and is routed to the login
            // screen instead of the page.
            if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("请登录");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                return;
            }
            PromotionsBean media = this.adapter.items.get(this.holder.getLayoutPosition());
            // A banner lacking either a picture path or a link does nothing when clicked.
            if (!StringUtils.isEmpty(media.getPicturePath()) && !StringUtils.isEmpty(media.getLink())) {
                Intent intent = new Intent();
                // The link gets ticketConfigId, activityId and accId query parameters. The access
                // token is added only when the link's authority (host and port) equals that of
                // UrlApi.BASE_URL, so links to other hosts never carry it.
                intent.putExtra("url", media.getLink() + "?ticketConfigId=" + media.getId() + "&activityId=" + media.getActivityId() + "&accId=" + adapter.user.getId()
                        + (Uri.parse(UrlApi.BASE_URL).getAuthority().equals(Uri.parse(media.getLink()).getAuthority()) ? "&token=" + adapter.tokens.getAccessToken() : ""));
                intent.putExtra("title", media.getTitle());
                intent.setClass(adapter.context, WebActivity.class);
                adapter.context.startActivity(intent);
            }
        }
    }
}
