/*
 * Shows a tabbed pager with one FragmentMarginDetail per CityConfigModel from the intent's list
 * extra. An optional serviceType extra picks the starting tab. initView builds three parallel
 * lists of titles, fragments and types from that list, so index i refers to the same entry in all
 * three. nowSelect follows the visible page, so an activity result reloads only that page's
 * fragment.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.adapter.MyPagerAdapter;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.fragment.FragmentMarginDetail;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/MyMarginActivity")
public class MyMarginActivity extends BaseActivity {
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.tl_3)
    public SlidingTabLayout tl_3;
    @BindView(R.id.vp)
    public ViewPager vp;
    //Tab栏标题
    public List<String> mTitles = new ArrayList<>();

    public MyPagerAdapter mAdapter;
    public List<Fragment> fragmentsList = new ArrayList<>();

    /**
     * Must be non-null before initView runs; it is read from the serializable list extra in
     * onCreate.
     */
    public List<CityConfigModel> cityConfigModelList;

    /**
     * current is the tab chosen at start-up. nowSelect is the page on screen and is updated on
     * every page selection.
     */
    public int current = 0;
    public int nowSelect = 0;

    public List<String> types = new ArrayList<>();
    public String serviceType;


    public void initView() {
        // Clearing first keeps the three lists the same length and in step if initView runs again.
        fragmentsList.clear();
        mTitles.clear();
        types.clear();
        for (CityConfigModel cityConfigModel : cityConfigModelList) {
            mTitles.add(cityConfigModel.getServiceName());
            fragmentsList.add(FragmentMarginDetail.newInstance(cityConfigModel, serviceType));
            types.add(cityConfigModel.getType());
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentsList, mTitles);
        //ViewPager与滑动Tab利用PagerAdapter同时绑定数据
        vp.setAdapter(mAdapter);
        vp.setCurrentItem(0);
        //设置预加载的页面数
        vp.setOffscreenPageLimit(fragmentsList.size());

        // Tab width is the screen width divided by the entry count capped at 4, and by 1 when the
        // list is empty. For example, a 1080px screen gives 540px tabs for 2 entries and 270px
        // tabs for 6 entries.
        int columns = mTitles.size();
        if (columns < 4) {
            if (mTitles.size() == 0) {
                columns = 1;
            } else {
                columns = mTitles.size();
            }
        } else {
            columns = 4;
        }
        int width = ScreenUtils.getScreenWidth(MyMarginActivity.this) / columns;
        tl_3.setTabWidth(ScreenUtils.px2dp(MyMarginActivity.this, width));
        //设置指示条的宽度，为Tab宽度-40dp
        tl_3.setIndicatorWidth(ScreenUtils.px2dp(MyMarginActivity.this, width) - 40);
        tl_3.setViewPager(vp);
        // The first tab whose type equals serviceType is chosen. If none matches, or serviceType
        // is empty, current keeps its earlier value, which is 0 on the first run.
        if (!StringUtils.isEmpty(serviceType)) {
            for (int i = 0; i < types.size(); i++) {
                if (serviceType.equals(types.get(i))) {
                    current = i;
                    break;
                }
            }
            nowSelect = current;
            vp.setCurrentItem(current);
            tl_3.setCurrentTab(current);
        } else {
            vp.setCurrentItem(current);
            tl_3.setCurrentTab(current);
        }

        //ViewPager页面切换回调
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each selection calls initData on the page's fragment, so every entry in
                // fragmentsList must be a BaseFragment.
                nowSelect = position;
                ((BaseFragment) (fragmentsList.get(position))).initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result, whatever its codes, reloads only the visible page through loadLazyData on
        // the fragment at nowSelect.
        super.onActivityResult(requestCode, resultCode, data);
        ((BaseFragment) (fragmentsList.get(nowSelect))).loadLazyData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_margin_layout);
        ButterKnife.bind(this);

        titleView.setText("我的保证金");
        cityConfigModelList = (List<CityConfigModel>) getIntent().getSerializableExtra("list");
        serviceType = getIntent().getStringExtra("serviceType");

        // Runs after both extras are read, because initView uses cityConfigModelList and
        // serviceType.
        initView();
        String packageName = getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];
            String string = sign.toCharsString();
            System.out.println("younger" + string);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
