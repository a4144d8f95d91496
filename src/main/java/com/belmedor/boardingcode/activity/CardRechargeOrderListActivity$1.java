package com.belmedor.boardingcode.activity;

import android.widget.ListView;

import com.belmedor.pulltorefresh.library.PullToRefreshBase;

/**
 * Both callbacks load without the blocking progress bar, because the pull gesture shows its own
 * state.
 */
public class CardRechargeOrderListActivity$1 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final CardRechargeOrderListActivity activity;

    public CardRechargeOrderListActivity$1(CardRechargeOrderListActivity activity) {
        this.activity = activity;
    }

    // loads the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        CardRechargeOrderListActivity.loadRecordsFor(this.activity, false);
    }

    // reloads from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // Page 1 makes the success handler clear the adapter before adding rows.
        this.activity.page = 1;
        CardRechargeOrderListActivity.loadRecordsFor(this.activity, false);
    }
}
