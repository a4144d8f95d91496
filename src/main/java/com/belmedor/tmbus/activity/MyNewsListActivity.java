/*
 * Builds a tabbed news screen from the cached city service configuration. Each supported service
 * type gets one FragmentNews page and one tab title, and both lists go to a MyPagerAdapter on the
 * ViewPager, which the SlidingTabLayout then mirrors. Tab widths are sized so that at most four
 * tabs share the screen width. When the configuration is empty or has no supported type, the data
 * area is hidden and an empty-result view with an image is shown instead.
 */
package com.belmedor.tmbus.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.adapter.MyPagerAdapter;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.base.util.Contects;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.fragment.FragmentNews;

import java.util.ArrayList;
import java.util.List;

public class MyNewsListActivity extends BaseActivity {


    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.car_viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tl_3)
    public SlidingTabLayout tl_3;
    @BindView(R.id.data_layout)
    public LinearLayout dataLayout;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;

    /**
     * Pages and their tab titles are filled together in initView, so index i of titles labels
     * index i of fragments.
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public MyPagerAdapter pagerAdapter;
    public List<CityConfigModel> cityConfigModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news_list);
        // Binding must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        titleView.setText("");

        initView();

    }

    public void initView() {
        cityConfigModels= Contects.getCityConfigList();
        if (cityConfigModels.size()>0){
            // Only the five service types matched below get a tab and any other type is skipped,
            // so the tab order follows the order of the configuration list.
            for (int i=0;i<cityConfigModels.size();i++){
                CityConfigModel configModel=cityConfigModels.get(i);
                if (configModel.getType().equals("carpooling")){
                    // Every page is the same fragment class, told which service it shows through
                    // the type string.
                    fragments.add(FragmentNews.newInstance(configModel.getType()));
                    titles.add(configModel.getServiceName());
                }else if (configModel.getType().equals("fastline")){
                    fragments.add(FragmentNews.newInstance(configModel.getType()));
                    titles.add(configModel.getServiceName());
                }else if (configModel.getType().equals("charge")){
                    fragments.add(FragmentNews.newInstance(configModel.getType()));
                    titles.add(configModel.getServiceName());
                }else if (configModel.getType().equals("carcode")){
                    fragments.add(FragmentNews.newInstance(configModel.getType()));
                    titles.add(configModel.getServiceName());
                }else if (configModel.getType().equals("specialcar")){
                    fragments.add(FragmentNews.newInstance(configModel.getType()));
                    titles.add(configModel.getServiceName());
                }
            }
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
            // A limit of page count minus one keeps every page alive once created, so switching
            // tabs does not rebuild them.
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
            // The visible tab count is the title count capped at four; for example, three titles
            // give three and six titles give four.
            int tabCount = 4;
            if (titles.size() < 4) {
                tabCount = titles.size();
            } else {
                tabCount = 4;
            }
            // Zero here means no configuration entry had a supported type, which is handled like
            // an empty list.
            if (tabCount!=0){
                int carWidth = ScreenUtils.getScreenWidth(this);
                // Example: on a 1080 px wide screen with three tabs each tab gets 360 px,
                // converted to dp for the tab layout, and the indicator is drawn 40 narrower than
                // the tab.
                int tabWidth = carWidth / tabCount;
                tl_3.setTabWidth(ScreenUtils.px2dp(this, tabWidth));
                tl_3.setIndicatorWidth(ScreenUtils.px2dp(this, tabWidth) - 40);
                tl_3.setViewPager(viewPager);
                dataLayout.setVisibility(View.VISIBLE);
                noResultDataView.setVisibility(View.GONE);
            }else {
                dataLayout.setVisibility(View.GONE);
                refreshBtn.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsView.setText("");
                tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
            }

        }else {
            // An empty configuration list gets the same no-data view, with the refresh button
            // hidden.
            dataLayout.setVisibility(View.GONE);
            refreshBtn.setVisibility(View.GONE);
            noResultDataView.setVisibility(View.VISIBLE);
            tipsView.setText("");
            tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
        }


    }
}
