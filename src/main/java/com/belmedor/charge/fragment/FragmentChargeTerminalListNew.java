/*
 * Lists the charging terminals of one station from a ChargeStationNewBean, looking up its views by
 * hand in onCreateView rather than through binding. The bean comes from the newInstance arguments,
 * or later from setStationBean. refreshView either fills the adapter with the station's branch
 * beans or shows the empty panel. Tapping a terminal opens its detail screen with the branch id,
 * and the refresh button asks the host ChargeStationDetailsNewActivity to reload station data.
 */
package com.belmedor.charge.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmedor.base.frament.BaseFragment;
import com.belmedor.charge.activity.ChargeStationDetailsNewActivity;
import com.belmedor.charge.activity.ChargeTerminalDetailActivity;
import com.belmedor.charge.adapter.TerminalListNewAdapter;
import com.belmedor.charge.model.ChargeStationNewBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.widget.MyListView;

/**
 * 充电终端列表
 */
public class FragmentChargeTerminalListNew extends BaseFragment implements TerminalListNewAdapter.onClick {

    // 充电终端列表
    public MyListView terminalListView;
    // 充电终端列表适配器
    public TerminalListNewAdapter terminalAdapter = null;
    // 提示信息图标
    public ImageView tipsImageView;
    // 提示信息文字
    public TextView tipsView;
    // 重新加载按钮
    public TextView refreshBtn;
    // 加载为空区域
    public LinearLayout noResultDataView;
    // 传递过来的充电站信息
    public ChargeStationNewBean stationBean;

    /**
     * Set from getActivity() in onCreateView; the refresh button calls loadStationData on it.
     */
    public ChargeStationDetailsNewActivity activity;


    /**
     * The bean is stored under "bean" and read back with that key in onCreateView.
     */
    public static FragmentChargeTerminalListNew newInstance(ChargeStationNewBean stationBean) {
        FragmentChargeTerminalListNew f = new FragmentChargeTerminalListNew();
        Bundle args = new Bundle();
        args.putSerializable("bean", stationBean);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onItemClick2(int position) {
        Intent intent = new Intent(getActivity(), ChargeTerminalDetailActivity.class);
        // The item is fetched from the adapter by position, and only its id is passed, under the
        // key "branchId".
        intent.putExtra("branchId",terminalAdapter.getItem(position).getId());
        startActivity(intent);
    }

    /**
     * Expects stationBean and its branch list to be non-null and the views to be looked up
     * already. Any non-empty list is shown in full; an empty one hides the list and shows the
     * no-data image with empty tip and button text.
     */
    public final void refreshView() {
        if (stationBean.getStationBranchBeans().size()>0) {
            terminalAdapter.setList(stationBean.getStationBranchBeans());
            terminalListView.setVisibility(View.VISIBLE);
            noResultDataView.setVisibility(View.GONE);
        } else {
            tipsImageView.setImageResource(R.mipmap.image_no_reservation);
            tipsView.setText("");
            refreshBtn.setText("");
            terminalListView.setVisibility(View.GONE);
            noResultDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_charge_terminal_list_new, container, false);
        stationBean = (ChargeStationNewBean) getArguments().getSerializable("bean");
        // This cast requires the fragment to be hosted by ChargeStationDetailsNewActivity.
        activity = (ChargeStationDetailsNewActivity) getActivity();
        terminalListView = (MyListView) mView.findViewById(R.id.pull_refresh_listView);
        terminalAdapter = new TerminalListNewAdapter(getActivity());
        terminalListView.setAdapter(terminalAdapter);
        // Row taps from the adapter come back to this fragment through onItemClick2.
        terminalAdapter.setClickListener(this);
        tipsImageView = (ImageView) mView.findViewById(R.id.tips_image_view);
        tipsView = (TextView) mView.findViewById(R.id.tips_view);
        refreshBtn = (TextView) mView.findViewById(R.id.refresh_btn);
        noResultDataView = (LinearLayout) mView.findViewById(R.id.no_result_data_view);
        // Clicks on the refresh button come back to onClick below.
        refreshBtn.setOnClickListener(this);

        // Called only after every view and the adapter are assigned, because refreshView uses all
        // of them.
        refreshView();
        return mView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_btn:
                // Passes true to the host's loader; this fragment's list only changes when
                // setStationBean delivers a new bean.
                activity.loadStationData(true);
                break;
        }
    }

    /**
     * Must only be called after onCreateView, because refreshView uses the views looked up there.
     */
    public void setStationBean(ChargeStationNewBean stationBean) {
        this.stationBean = stationBean;
        System.out.println("222222");
        refreshView();
    }


}
