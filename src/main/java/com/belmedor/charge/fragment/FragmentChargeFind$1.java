package com.belmedor.charge.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.chargenew.R;

public class FragmentChargeFind$1 implements RadioGroup.OnCheckedChangeListener {
    public final FragmentChargeFind fragment;

    public FragmentChargeFind$1(FragmentChargeFind fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.charge_find_activity) {
            fragment.currentTab = 0;
            if (!TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                if (fragment.activities.size() > 0) {
                    fragment.advisoryListview.setAdapter(fragment.activityAdapter);
                    fragment.activityAdapter.setList(fragment.activities);
                    fragment.advisoryListview.setVisibility(View.VISIBLE);
                    fragment.noResultDataView.setVisibility(View.GONE);
                } else {
                    fragment.loadActivities();
                }
            } else {
                fragment.tipsView.setText("暂未开放 敬请期待·····");
                fragment.advisoryListview.setVisibility(View.GONE);
                fragment.noResultDataView.setVisibility(View.VISIBLE);
                fragment.refreshBtn.setVisibility(View.GONE);
                fragment.tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
            }
        } else if (checkedId == R.id.charge_find_advisory) {
            fragment.currentTab = 1;
            if (fragment.news.size() > 0) {
                fragment.advisoryListview.setAdapter(fragment.consultAdapter);
                fragment.consultAdapter.setList(fragment.news);
                fragment.advisoryListview.setVisibility(View.VISIBLE);
                fragment.noResultDataView.setVisibility(View.GONE);
            } else {
                fragment.loadNews();
            }
        }
    }
}
