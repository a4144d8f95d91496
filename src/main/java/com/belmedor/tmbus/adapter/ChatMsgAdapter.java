/*
 * Supplies rows for a chat-style consultation list built from ReplyModel items. Each row shows the
 * message time, then either a left bubble for userType 0 or a right bubble for userType 1, and in
 * both cases the cached user's nickname and avatar. Rows are recycled: a new row is inflated only
 * when convertView is null, and its ButterKnife-bound ViewHolder is stored as the view's tag for
 * later reuse. The user is read from the cache once, in the constructor.
 */
package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.widget.CircularImage;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.ReplyModel;

/**
 * Description: 线上咨询adapter
 */

public class ChatMsgAdapter extends AdapterBase<ReplyModel> {

    /**
     * A snapshot of the cached user taken at construction, so a later login or profile change does
     * not appear in existing rows. It may be null, and getView checks for that.
     */
    public UserModel user;

    public ChatMsgAdapter(Context context) {
        super(context);
        user = AppCacheUtil.getCachedUser();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyModel item = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_chatmsg, null);
            // Binding happens only once per inflated row. The tag lets recycled rows skip the id
            // lookups.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The time is set on every row, whichever side the message is drawn on.
        holder.tvMessageTime.setText(item.getCreateTime());

        // Both layouts get an explicit visibility here because a recycled row may last have shown
        // the other side.
        if (item.getUserType() == 0) {//客服回复
            holder.leftMsgLayout.setVisibility(View.VISIBLE);
            holder.rightMsgLayout.setVisibility(View.GONE);
            holder.leftMsg.setText(item.getContent());

        } else if (item.getUserType() == 1) {//用户发起
            holder.leftMsgLayout.setVisibility(View.GONE);
            holder.rightMsgLayout.setVisibility(View.VISIBLE);
            holder.rightMsg.setText(item.getContent());
        }


        // The nickname comes from the adapter-wide user, not from the item, so every row shows the
        // same name. It falls back to an empty string when there is no user or no nickname.
        holder.tvUserName.setText(user == null || StringUtils.isEmpty(user.getNickname()) ? "" : user.getNickname());
        if (user != null) {
        // The avatar URL is UrlApi.serviceUrlE followed by the user's image path. The placeholder
        // shows while loading, animation is turned off, and the image goes only into headRight.
        Glide.with(getContext()).load(UrlApi.serviceUrlE+user.getImgUrl()).apply(new RequestOptions().dontAnimate()
                .placeholder(R.mipmap.share_gjx_logo_big)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.headRight);
        }

        return convertView;
    }

    /**
     * The annotated fields are filled by ChatMsgAdapter$ViewHolder_ViewBinding when the
     * constructor calls ButterKnife.bind.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_message_time)
        public TextView tvMessageTime;
        @BindView(R.id.head_left)
        public CircularImage headLeft;
        @BindView(R.id.left_msg)
        public TextView leftMsg;
        @BindView(R.id.left_msg_layout)
        public LinearLayout leftMsgLayout;
        @BindView(R.id.right_msg)
        public TextView rightMsg;
        @BindView(R.id.head_right)
        public CircularImage headRight;
        @BindView(R.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R.id.right_msg_layout)
        public LinearLayout rightMsgLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
