/*
 * Opens a tapped entry of the home news list in WebActivity, passing its link and title, and does
 * nothing for entries with an empty link. The item is taken from the fragment's newsListAdapter by
 * position and the intent is built from its mainActivity, so both must be set before any click.
 */
package com.belmedor.tmbus.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmedor.base.activity.WebActivity;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.tmbus.model.NewsModel;

public class HomeNewsItemClickListener implements AdapterView.OnItemClickListener {
    public final FragmenHome fragment;

    public HomeNewsItemClickListener(FragmenHome fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsModel item = this.fragment.newsListAdapter.getItem(position);
        if (!StringUtils.isEmpty(item.getLink())) {
            Intent intent = new Intent(this.fragment.mainActivity, WebActivity.class);
            intent.putExtra("url", item.getLink());
            intent.putExtra("title", item.getTitle());
            this.fragment.startActivity(intent);
        }

    }
}
