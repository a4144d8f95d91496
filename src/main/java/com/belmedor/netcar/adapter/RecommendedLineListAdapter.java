package com.belmedor.netcar.adapter;

import android.content.Context;

/**
 * 推荐加入的拼车线路列表，行样式与首页推荐线路相同
 */
public class RecommendedLineListAdapter extends HomeRecommendedLineListAdapter {

    public RecommendedLineListAdapter(Context context) {
        super(context);
    }
}
