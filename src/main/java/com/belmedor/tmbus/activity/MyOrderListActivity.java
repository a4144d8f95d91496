/*
 * Shows the user's orders as one tab per service enabled in the cached city configuration, each
 * tab backed by a service-specific order fragment. initView builds three index-aligned lists
 * (types, fragments, titles). addBusinessCharter wires them into the pager and tab strip and opens
 * the tab whose type matches the fromType extra, and a page listener records the visible tab in
 * nowSelect. onActivityResult uses nowSelect to make the visible fragment reload, and the right
 * button, shown for one package name, opens the monthly bill once the user is logged in.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.adapter.MyPagerAdapter;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.boardingcode.fragment.FragmentCarcodeOrder;
import com.belmedor.charge.activity.MonthlyBillActivity;
import com.belmedor.charge.fragment.FragmentChargeNewOrder;
import com.belmedor.charge.fragment.FragmentChargePlaceholderOrder;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.fragment.FragmentBusinessCharterOrder;
import com.belmedor.tmbus.fragment.FragmentCarpoolOrder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/MyOrderListActivity")
public class MyOrderListActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.car_viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tl_3)
    public SlidingTabLayout tl_3;
    @BindView(R.id.right_btn)
    public TextView rightBtn;


    public List<String> mTitles = new ArrayList<>();
    public List<Fragment> fragmentsList = new ArrayList<>();
    public MyPagerAdapter mAdapter;
    /**
     * Service type the caller wants opened first, read from the intent; when it is empty the tab
     * at current is kept.
     */
    public String fromType = "";
    public int current = 0;
    public List<CityConfigModel> cityConfigModelList;
    /**
     * Index of the visible page, kept in step with the pager so onActivityResult reloads the right
     * fragment.
     */
    public int nowSelect = 0;
    /**
     * Service type of each page, parallel to fragmentsList and mTitles; onPageSelected and the
     * fromType lookup read it.
     */
    public List<String> types = new ArrayList<>();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list_layout);
        ButterKnife.bind(this);
        titleView.setText("");
        fromType = getIntent().getStringExtra("fromType");
        if (getPackageName().equals("com.belmedor.tmbus.zhongxin")){
            rightBtn.setText("");
            rightBtn.setTextColor(getResources().getColor(R.color.color_333333));
            rightBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
            rightBtn.setVisibility(View.VISIBLE);
        }

        initView();
    }

    public void initView() {
        cityConfigModelList= Contects.getCityConfigList();
        // Clearing first keeps the three lists the same length and aligned even if initView runs
        // again.
        types.clear();
        fragmentsList.clear();
        mTitles.clear();
        if (cityConfigModelList.size() > 0) {
            for (int i = 0; i < cityConfigModelList.size(); i++) {
                CityConfigModel cityConfig = cityConfigModelList.get(i);
                // Carpooling and fastline share FragmentCarpoolOrder, told apart by the argument 1
                // or 2; the other supported types get their own fragment, and unknown types get no
                // tab.
                if (cityConfig.getType().equals("carpooling")) {
                    fragmentsList.add(FragmentCarpoolOrder.newInstance(1));
                    mTitles.add(cityConfig.getServiceName());
                    types.add(cityConfig.getType());
                } else if (cityConfig.getType().equals("fastline")) {
                    fragmentsList.add(FragmentCarpoolOrder.newInstance(2));
                    mTitles.add(cityConfig.getServiceName());
                    types.add(cityConfig.getType());
                }else if (cityConfig.getType().equals("charge")) {
                    fragmentsList.add(new FragmentChargeNewOrder());
                    mTitles.add(cityConfig.getServiceName());
                    types.add(cityConfig.getType());
                }else if (cityConfig.getType().equals("carcode")) {
                    fragmentsList.add(new FragmentCarcodeOrder());
                    mTitles.add(cityConfig.getServiceName());
                    types.add(cityConfig.getType());
                }else if (cityConfig.getType().equals("specialcar")) {
                    fragmentsList.add(new FragmentBusinessCharterOrder());
                    mTitles.add(cityConfig.getServiceName());
                    types.add(cityConfig.getType());
                }
            }
            // For certain package names an extra placeholder tab is appended with type charge, so
            // it is reloaded on selection like the real charge tab.
            if (getPackageName().equals("com.belmedor.tmbus.zhongxin")||getPackageName().equals("")){
                fragmentsList.add(new FragmentChargePlaceholderOrder());
                mTitles.add("");
                types.add("charge");
            }
            addBusinessCharter();
        }else {
            // With an empty configuration the lists stay empty, and addBusinessCharter then leaves
            // the pager without an adapter.
            addBusinessCharter();
        }
    }

    public void addBusinessCharter() {
        // Everything below needs at least one page, which also keeps tabCount above zero for the
        // width division.
        if (fragmentsList.size() > 0) {
            mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentsList, mTitles);
            viewPager.setAdapter(mAdapter);


            // Tab width is the screen width divided by the page count capped at four; for example,
            // 1080 px and five pages give 270 px per tab.
            int tabCount = 4;
            if (mTitles.size() < 4) {
                tabCount = mTitles.size();
            } else {
                tabCount = 4;
            }
            int carWidth = ScreenUtils.getScreenWidth(this);
            int tabWidth = carWidth / tabCount;
            tl_3.setTabWidth(ScreenUtils.px2dp(this, tabWidth));
            tl_3.setIndicatorWidth(ScreenUtils.px2dp(this, tabWidth) - 40);


            tl_3.setViewPager(viewPager);
            if (!StringUtils.isEmpty(fromType)) {
                // Picks the first page whose type equals fromType; for example, types carpooling,
                // charge, carcode with fromType carcode give current 2, and no match leaves
                // current at 0.
                for (int i=0;i<types.size();i++){
                    if (fromType.equals(types.get(i))){
                        current=i;
                        break;
                    }
                }
                // nowSelect is set directly because the page listener is attached only after this
                // initial selection and does not see it.
                nowSelect=current;
                viewPager.setCurrentItem(current);
                tl_3.setCurrentTab(current);
            } else {
                viewPager.setCurrentItem(current);
                tl_3.setCurrentTab(current);
            }
            viewPager.setOffscreenPageLimit(fragmentsList.size() - 1);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    nowSelect = position;
                    // Charge and carcode pages re-run their initData each time they are selected;
                    // the other pages are not refreshed here.
                    if (types.get(nowSelect).equals("charge")||types.get(nowSelect).equals("carcode")){
                        ((BaseFragment)fragmentsList.get(position)).initData();
                    }
                }
            });
        }
    }

    /**
     * After any returned activity result, the fragment on the visible tab reloads through
     * loadLazyData, which requires every page to be a BaseFragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((BaseFragment)fragmentsList.get(nowSelect)).loadLazyData();
    }

    @OnClick({R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                // Without a cached refresh token the user gets a toast and is routed to the
                // code-login screen instead of the bill.
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("");
                    ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                } else {
                    Intent intent = new Intent(MyOrderListActivity.this, MonthlyBillActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
