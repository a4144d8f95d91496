/*
 * Shows a searchable list of cities fetched from the server, grouped into sections and navigable
 * through a side index bar, and stores the tapped city before closing. onCreate sets up the
 * RecyclerView, its two item decorations and the adapter first. It then sizes the index bar for a
 * visible navigation bar, hooks up the keyword filter and finally sends the request. cityList
 * holds the full sorted download and filteredCityList the current view of it. Each update hands
 * the section decoration at index 0 and the adapter the same list, so headers and rows stay
 * aligned.
 */
package com.belmedor.charge.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.charge.adapter.CityListAdapter;
import com.belmedor.charge.adapter.InnerListener;
import com.belmedor.charge.model.CityBean;
import com.belmedor.charge.view.DividerItemDecoration;
import com.belmedor.charge.view.SectionItemDecoration;
import com.belmedor.charge.view.SideIndexBar;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Implements the index bar's touch callback and the adapter's item-click callback; both are
 * registered on their views in onCreate.
 */
public class CitySelectActivity extends BaseActivity implements SideIndexBar.OnIndexTouchedChangedListener, InnerListener {

    @BindView(R.id.keyword_view)
    public EditText keywordView;
    @BindView(R.id.cp_city_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.cp_overlay)
    public TextView mOverlayTextView;
    @BindView(R.id.cp_side_index_bar)
    public SideIndexBar mIndexBar;

    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;

    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    @BindView(R.id.data_layout)
    public RelativeLayout dataLayout;


    public LinearLayoutManager layoutManager;

    /**
     * Full list parsed from the server and sorted by the first letter of pinyin; it is null until
     * the request succeeds.
     */
    public List<CityBean> cityList;
    /**
     * Either the same reference as cityList when the keyword is empty, or a new list of matches;
     * this is what the section decoration and adapter currently show.
     */
    public List<CityBean> filteredCityList;
    public CityListAdapter cityAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.bind(this);
        // Recreating the activity runs onCreate again, which rebuilds the views and resends the
        // city request; this is the only retry path on this screen.
        refreshBtn.setOnClickListener(v -> recreate());
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // cityList is still null here, so the decoration and adapter get real data later through
        // setData and setCities. The decoration must stay at index 0, because the filter and
        // success callbacks cast getItemDecorationAt(0) to SectionItemDecoration.
        mRecyclerView.addItemDecoration(new SectionItemDecoration(this, cityList), 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 1);

        cityAdapter = new CityListAdapter(this, cityList);
        cityAdapter.setListener(this);
        cityAdapter.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(cityAdapter);

        mOverlayTextView = (TextView) this.findViewById(R.id.cp_overlay);
        mIndexBar = (SideIndexBar) this.findViewById(R.id.cp_side_index_bar);
        // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT; it picks which system
        // dimension name is looked up below.
        boolean isPortrait = getResources().getConfiguration().orientation == 1;
        int statusBarHeightId = 0;
        int realNavigationBarHeight = 0;


        //是否显示了虚拟导航栏
        boolean hideNavigationBar = false;
        // When the global setting force_fsg_nav_bar is nonzero, the size comparison is skipped,
        // hideNavigationBar stays false and the index bar gets a navigation bar height of 0.
        int isForceNavi = Settings.Global.getInt(getContentResolver(), "force_fsg_nav_bar", 0);
        if (isForceNavi == 0) {
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getRealMetrics reports the full panel size and getMetrics reports the area left to
            // the app, so any gap between them counts as an on-screen navigation bar. Example: a
            // real height of 2340 and an app height of 2210 leave a gap of 130, so
            // hideNavigationBar becomes true. Equal sizes in both directions leave it false.
            defaultDisplay.getRealMetrics(displayMetrics);
            int realHeight = displayMetrics.heightPixels;
            int realWidth = displayMetrics.widthPixels;
            displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            int phoneHeight = displayMetrics.heightPixels;
            int phoneWidth = displayMetrics.widthPixels;
            if ((realWidth - phoneWidth <= 0) && (realHeight - phoneHeight <= 0)) {
            } else {
                hideNavigationBar = true;
            }
        }
        if (hideNavigationBar) {
            // The landscape dimension is used whenever orientation is not portrait, because the
            // system keeps a separate value for it.
            String realNavigationBarHeightName = isPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape";
            try {
                // getIdentifier returns 0 when the framework has no such dimen, and in that case
                // the height stays 0.
                statusBarHeightId = getResources().getIdentifier(realNavigationBarHeightName, "dimen", "android");
                if (statusBarHeightId > 0) {
                    // The pixel size is scaled by system density over the app's density. Example:
                    // 126 px with system density 3.0 and app density 2.75 gives 126 * 3.0 / 2.75 =
                    // 137.45, which rounds to 137. When both densities match, the value passes
                    // through unchanged.
                    realNavigationBarHeight = Math.round(getResources().getDimensionPixelSize(statusBarHeightId) * Resources.getSystem().getDisplayMetrics().density / getResources().getDisplayMetrics().density);
                }
            } catch (Resources.NotFoundException e) {
                realNavigationBarHeight = 0;
            }
        }
        mIndexBar.setNavigationBarHeight(realNavigationBarHeight);

        // The overlay setter's return value is chained to register this activity as the index
        // touch listener.
        mIndexBar.setOverlayTextView(mOverlayTextView).setOnIndexTouchedChangedListener(this);


        keywordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    // An empty keyword restores the full list by reference, without making a copy.
                    filteredCityList = cityList;
                    ((SectionItemDecoration) mRecyclerView.getItemDecorationAt(0)).setData(filteredCityList);

                    cityAdapter.setCities(filteredCityList);
                } else {
                    filteredCityList = new ArrayList<CityBean>();
                    // Before the download finishes, cityList is null and any nonempty keyword
                    // yields an empty list. Matching is a plain case-sensitive substring test on
                    // the name, so the keyword "an" matches any name containing "an" anywhere.
                    if (cityList != null) {
                        for (CityBean city : cityList) {
                            if (city.getName().contains(s.toString())) {
                                filteredCityList.add(city);
                            }
                        }
                    }
                    ((SectionItemDecoration) mRecyclerView.getItemDecorationAt(0)).setData(filteredCityList);

                    cityAdapter.setCities(filteredCityList);
                }
                // Jumps back to the top so the first matching row is visible after the list
                // changes.
                mRecyclerView.scrollToPosition(0);
            }
        });


        HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.CITY_LIST), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty body is treated like an empty list and shows the no-data panel.
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    cityList = gson.fromJson(result,
                            new TypeToken<ArrayList<CityBean>>() {
                            }.getType());

                    // Gson returns null for a body of JSON null, and that case also lands in the
                    // no-data branch.
                    if (cityList != null && cityList.size() > 0) {
                        for (CityBean cj : cityList) {
                            // Each city's pinyin is set from its name before sorting; the
                            // comparator reads getPinyin, so this step must come first.
                            cj.setPinyin(cj.getName());
                        }
                        //按拼音首字母排序
                        Collections.sort(cityList, new CityComparator());

                        // Only the sorted full list is shown here; a keyword typed before the
                        // response arrives is not applied again.
                        filteredCityList = cityList;
                        ((SectionItemDecoration) mRecyclerView.getItemDecorationAt(0)).setData(filteredCityList);

                        cityAdapter.setCities(cityList);
                        // Toggling both containers keeps exactly one of the data list and the
                        // no-data panel visible.
                        dataLayout.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);

                    } else {
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                        tipsView.setText("暂无城市数据");
                        dataLayout.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                    }

                } else {
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    tipsView.setText("暂无城市数据");
                    dataLayout.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                }

            }

            // Server-reported failures show the error panel and label the refresh button. Status
            // 70001 shows a local string resource, and any other status shows the server's
            // message.
            public void onCommonError(ErrorResultModel errorResultModel) {
                dataLayout.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setText("刷新");
                if(errorResultModel.getStatus()==70001){
                    tipsView.setText(R.string.get_data_error_tips);
                }else{
                    tipsView.setText(errorResultModel.getMessage());
                }

            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the loading indicator is hidden either
                // way.
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
            }
        });

    }


    @Override
    public void onIndexTouchedChanged(String s, int position) {
        // The touched index letter is passed to the adapter's scrollToSection; the position
        // argument is not used.
        cityAdapter.scrollToSection(s);
    }

    @Override
    public void onItemClick(int position, CityBean lineDetailBean) {
        // The chosen city is stored in the inherited mCache under the key SELECTCITY. That cache
        // entry is the only way the selection is handed back, since no result intent is set.
        mCache.put("SELECTCITY", lineDetailBean);
        finish();
    }

    /**
     * Orders cities by the first character of pinyin only, comparing Java chars, and ignores the
     * rest of the string; "Beijing" and "Baoding" therefore compare equal. Every pinyin must be
     * non-empty, because substring(0, 1) throws on an empty string.
     */
    public class CityComparator implements Comparator<CityBean> {
        @Override
        public int compare(CityBean lhs, CityBean rhs) {
            return lhs.getPinyin().substring(0, 1).compareTo(rhs.getPinyin().substring(0, 1));
        }
    }
}
