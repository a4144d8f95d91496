/*
 * Builds a tabbed screen of service pages. loadTabs fills two parallel lists, pages and their
 * titles, from the city configuration list, and setupViewPager puts them into a pager linked to a
 * sliding tab strip sized to the screen. onCreateView binds the views, optionally pads the title
 * bar for the status bar, runs loadTabs, then colors the tab strip.
 */
package com.belmedor.tmbus.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.belmedor.base.adapter.MyPagerAdapter;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.base.util.Contects;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.netcar.fragment.FragmentCarPool;
import com.belmedor.netcar.fragment.FragmentExpressBus;
import com.belmedor.tmbus.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class FragmentCustomServer extends BaseFragment {

    @BindView(R.id.title_layout)
    public LinearLayout titleLayout;

    @BindView(R.id.tl_slidingtablayout)
    public SlidingTabLayout tl_3;

    @BindView(R.id.car_viewPager)
    public ViewPager viewPager;

    /**
     * Titles and fragments stay parallel: index i of titles labels the page at index i of
     * fragments, and the adapter receives both lists.
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    public MyPagerAdapter pagerAdapter;

    public List<CityConfigModel> cityConfigs;
    public boolean titleHeight = true;

    public void setupViewPager() {

        // Guards the division below, since no pages would make viewCount zero. loadTabs always
        // adds the car pool page first, so this branch always runs from there.
        if (fragments.size() > 0) {

            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            // show at most four tabs across the screen width
            int viewCount = titles.size() < 4 ? titles.size() : 4;
            // Pixel width per visible tab, e.g. a 1080 px screen with 2 titles gives 540 px each,
            // and with 6 titles the count caps at 4, giving 270 px.
            int tabWidth = ScreenUtils.getScreenWidth(getActivity()) / viewCount;
            // The tab strip takes dp, so the pixel width is converted, and the indicator is drawn
            // 60 dp narrower than its tab.
            tl_3.setTabWidth(ScreenUtils.px2dp(getActivity(), (float) tabWidth));
            tl_3.setIndicatorWidth(ScreenUtils.px2dp(getActivity(), (float) tabWidth) - 60.0F);
            tl_3.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // A limit of size minus one keeps every page alive once created, so switching tabs
            // does not rebuild page fragments.
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    public void loadTabs() {
        cityConfigs = Contects.getCityConfigList();
        // Clearing both lists first lets loadTabs run again without duplicating tabs.
        fragments.clear();
        titles.clear();

        //拼车
        fragments.add(new FragmentCarPool());
        titles.add("拼车");

        // With an empty config list the loop is skipped and only the car pool tab shows; both
        // branches end in setupViewPager.
        if (cityConfigs.size() > 0) {
            // 判断是否含有快线
            for (int i = 0; i < cityConfigs.size(); i++) {
                CityConfigModel cityConfigModel = cityConfigs.get(i);
                // The carpooling entry is skipped because that page was already added. Only
                // fastline and specialcar add a page, titled by the entry's service name, in
                // config order; any other type is ignored.
                if (!cityConfigModel.getType().equals("carpooling")) {
                    if (cityConfigModel.getType().equals("fastline")) {
                        //快线
                        fragments.add(new FragmentExpressBus());
                        titles.add(cityConfigModel.getServiceName());

                    } else if (cityConfigModel.getType().equals("specialcar")) {
                        //加入包车
                        fragments.add(new FragmentBusinessCharter());
                        titles.add(cityConfigModel.getServiceName());
                    }
                }
            }

            setupViewPager();
        } else {
            //如果是默认
            setupViewPager();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_server, container, false);
        // Binding must precede loadTabs and the color calls, which use the bound tl_3 and
        // viewPager fields.
        ButterKnife.bind(this, view);
        // getArguments must be non-null here, and a bundle without this key yields false, leaving
        // the title layout unpadded.
        titleHeight = getArguments().getBoolean("setTitleHeight");
        if (titleHeight) {
            setStatusBarPadding(titleLayout);
        }
        loadTabs();

        tl_3.setTextSelectColor(getActivity().getResources().getColor(R.color.title_bar_color));
        tl_3.setIndicatorColor(getActivity().getResources().getColor(R.color.title_bar_color));
        tl_3.setTextUnselectColor(getActivity().getResources().getColor(R.color.color_090504));
        tl_3.setUnderlineColor(getActivity().getResources().getColor(R.color.title_bar_color));
        return view;
    }
}
