package com.belmedor.tmbus.fragment;

import android.widget.ScrollView;

import com.belmedor.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener. Refreshing reloads only the banners, not the user or the balance.
 */
public class FragmentBoardingCode$2 implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    /**
     * this$0:外部类的引用
     */
    public final FragmentBoardingCode this$0;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        FragmentBoardingCode.reloadBanners(this.this$0);
        // Called right after the banner request is issued, not when it completes.
        this.this$0.scrollView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {

    }

    public FragmentBoardingCode$2(final FragmentBoardingCode fragment) {
        this.this$0 = fragment;
    }
}
