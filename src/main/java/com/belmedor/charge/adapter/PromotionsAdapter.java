package com.belmedor.charge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belmedor.netcar.model.AssessTokenAndRefreshTokenModel;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.UrlApi;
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

    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.item_promotions, null);
        final ViewHolder holder = new ViewHolder(view);
        holder.rootView.setOnClickListener(new PromotionsAdapter$1(this, holder));
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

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
        onBindViewHolder((PromotionsAdapter.ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
