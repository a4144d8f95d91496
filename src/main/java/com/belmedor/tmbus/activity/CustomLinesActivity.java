/*
 * Shows the custom lines as groups, with a horizontal strip of group titles above a pager that
 * holds one FragmentCustomLine per group. selectedIndex keeps the strip and the pager in step. A
 * title click moves the pager, and swiping the pager moves the title highlight. loadBusLines
 * requests the line list with flag "special" and parses the plain JSON reply. It passes the groups
 * to the title adapter and builds fragmentList, which MyAdapter serves to the pager. The refresh
 * button in the empty panel calls loadBusLines again.
 */
package com.belmedor.tmbus.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.bus.adapter.AllBusLinesTitleListAdapter;
import com.belmedor.bus.model.AllBusLinesBean;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.fragment.FragmentCustomLine;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 定制功能-线路中心
 */

public class CustomLinesActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.bus_viewpager)
    public ViewPager busViewpager;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;

    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;

    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;

    /**
     * Draws the group titles in recyclerView and reports clicks back through its item listener.
     */
    public AllBusLinesTitleListAdapter titleAdapter;

    /**
     * Position shared by the title strip and the pager; both listeners write it so the two stay on
     * the same group.
     */
    public int selectedIndex = 0;
    /**
     * Pages in group order, so page i shows the lines of title i; MyAdapter reads this list
     * directly.
     */
    public List<Fragment> fragmentList = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_lines);
        ButterKnife.bind(this);
        titleView.setText("定制线路");

        titleAdapter = new AllBusLinesTitleListAdapter(this);
        recyclerView.setAdapter(titleAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // This later call overrides the VERTICAL given to the constructor, so the title strip
        // scrolls horizontally.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        titleAdapter.setOnItemClickListener(new AllBusLinesTitleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Updates the highlight and the pager together, so the tapped title and the shown
                // page match.
                titleAdapter.setSelectedIndex(position);
                selectedIndex = position;
                busViewpager.setCurrentItem(selectedIndex);
            }
        });

        busViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager updates the highlighted title to the new page.
                selectedIndex = position;
                titleAdapter.setSelectedIndex(position);
                busViewpager.setCurrentItem(selectedIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first load runs when the activity is created; after that, only the refresh button
        // reloads.
        loadBusLines();
    }

    @OnClick(R.id.refresh_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.refresh_btn) {
            loadBusLines();
        }
    }

    /**
     * Shows the progress dialog on every call, whatever is already displayed, and onFinished
     * closes it.
     */
    public final void loadBusLines() {
        showLoadingProgressBar("加载中...");
        RequestParams params = new BaseRequestParams(HttpUrl.lineListUrl);
        params.addParameter("flag", "special");
        HttpUtils.getSington().get(params,
                new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            // Unlike the home screen, the reply is parsed as plain JSON with no
                            // decryption step.
                            List<AllBusLinesBean> list = gson.fromJson(result, new TypeToken<ArrayList<AllBusLinesBean>>() {
                            }.getType());
                            titleAdapter.setLines(list);
                            // Resets only when the index is larger than the group count; for
                            // example, 5 with 3 groups becomes 0.
                            if (selectedIndex > list.size()) {
                                selectedIndex = 0;
                            }
                            if (list.size() > 0) {
                                for (AllBusLinesBean allBusLinesBean : list) {
                                    // One page per group, built from that group's lines in the
                                    // same order the titles were given to titleAdapter.
                                    fragmentList.add(FragmentCustomLine.newInstance(allBusLinesBean.getLines()));
                                }
                                // Keeping as many off-screen pages as there are groups keeps every
                                // page alive, so swiping between groups does not rebuild them.
                                busViewpager.setOffscreenPageLimit(list.size());
                                busViewpager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                                recyclerView.setVisibility(View.VISIBLE);
                                busViewpager.setVisibility(View.VISIBLE);
                                noResultDataView.setVisibility(View.GONE);
                            } else {
                                // An empty list is handled like an empty body: the strip and pager
                                // are hidden and the no-data tip is shown with the refresh button
                                // visible.
                                tipsView.setText("没有线路信息");
                                busViewpager.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                noResultDataView.setVisibility(View.VISIBLE);
                                refreshBtn.setVisibility(View.VISIBLE);
                                tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                            }
                        } else {
                            tipsView.setText("没有线路信息");
                            busViewpager.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            refreshBtn.setVisibility(View.VISIBLE);
                            tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                        }
                    }

                    @Override
                    public void onCommonError(ErrorResultModel model) {
                        // Error path: both the strip and the pager are hidden; status 70001 shows
                        // the local error string, and any other status shows the server's message.
                        busViewpager.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.no_data_icon);
                        refreshBtn.setText("刷新");
                        if (model.getStatus() == 70001) {
                            tipsView.setText(R.string.get_data_error_tips);
                        } else {
                            tipsView.setText(model.getMessage());
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onFinished() {
                        closeLoadingProgressBar();
                    }
                });
    }

    /**
     * Inner class, so it reads the activity's current fragmentList each time the pager asks for a
     * count or a page.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
