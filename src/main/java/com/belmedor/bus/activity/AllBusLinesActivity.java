package com.belmedor.bus.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.bus.R;
import com.belmedor.bus.adapter.AllBusLinesTitleListAdapter;
import com.belmedor.bus.frament.FragmentBusLine;
import com.belmedor.bus.model.AllBusLinesBean;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 全部线路：顶部是线路分组的标题条，下面列出所选分组的线路，点击线路进入线路详情。
 */
public class AllBusLinesActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleView;
    public RecyclerView titleRecyclerView;
    public ViewPager linesPager;
    public ImageView tipsImageView;
    public TextView tipsView;
    public TextView refreshBtn;
    public LinearLayout noResultDataView;

    public AllBusLinesTitleListAdapter titleAdapter;
    /**
     * 服务器返回的线路分组，按返回顺序显示
     */
    public List<AllBusLinesBean> lineGroups = new ArrayList<>();
    public int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_bus_lines);
        titleView = (TextView) findViewById(R.id.title_view);
        titleRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        linesPager = (ViewPager) findViewById(R.id.bus_viewpager);
        tipsImageView = (ImageView) findViewById(R.id.tips_image_view);
        tipsView = (TextView) findViewById(R.id.tips_view);
        refreshBtn = (TextView) findViewById(R.id.refresh_btn);
        noResultDataView = (LinearLayout) findViewById(R.id.no_result_data_view);
        titleView.setText("全部线路");

        titleAdapter = new AllBusLinesTitleListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        titleRecyclerView.setLayoutManager(layoutManager);
        titleRecyclerView.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new AllBusLinesTitleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                showGroup(pos);
            }
        });

        linesPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                titleAdapter.setSelectedIndex(position);
            }
        });
        refreshBtn.setOnClickListener(this);

        loadBusLines();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.refresh_btn) {
            loadBusLines();
        } else {
            super.onClick(view);
        }
    }

    /**
     * 显示第 index 个分组的线路（每组一页 FragmentBusLine），并高亮对应标题
     */
    public void showGroup(int index) {
        selectedIndex = index;
        titleAdapter.setSelectedIndex(index);
        linesPager.setCurrentItem(index);
    }

    public void showNoData(String tips, int imageRes) {
        tipsView.setText(tips);
        tipsImageView.setImageResource(imageRes);
        titleRecyclerView.setVisibility(View.GONE);
        linesPager.setVisibility(View.GONE);
        noResultDataView.setVisibility(View.VISIBLE);
        refreshBtn.setVisibility(View.VISIBLE);
    }

    public final void loadBusLines() {
        showLoadingProgressBar("加载中...");
        RequestParams params = new BaseRequestParams(HttpUrl.lineListUrl);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                List<AllBusLinesBean> list = null;
                if (!StringUtils.isEmpty(result)) {
                    list = new Gson().fromJson(result, new TypeToken<ArrayList<AllBusLinesBean>>() {
                    }.getType());
                }
                if (list != null && list.size() > 0) {
                    lineGroups = list;
                    titleAdapter.setLines(lineGroups);
                    linesPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int i) {
                            return FragmentBusLine.newInstance(lineGroups.get(i).getLines());
                        }

                        @Override
                        public int getCount() {
                            return lineGroups.size();
                        }
                    });
                    if (selectedIndex >= lineGroups.size()) {
                        selectedIndex = 0;
                    }
                    showGroup(selectedIndex);
                    titleRecyclerView.setVisibility(View.VISIBLE);
                    linesPager.setVisibility(View.VISIBLE);
                    noResultDataView.setVisibility(View.GONE);
                } else {
                    showNoData("没有线路信息", R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                showNoData("", R.mipmap.no_data_icon);
                refreshBtn.setText("刷新");
                // Status 70001 shows the local get_data_error_tips string; any other status shows
                // the server's message.
                if (model.getStatus() == 70001) {
                    tipsView.setText(R.string.get_data_error_tips);
                } else {
                    tipsView.setText(model.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }
}
