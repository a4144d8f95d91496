/*
 * Shows one transfer plan. onCreateView reads a SolutionItemsBean from the "bean" argument and
 * lists its line names in a horizontal RecyclerView. showDetail fills in the time, walking
 * distance, transfer count and stops from a TransferDetailModel. Each of these text views is
 * hidden when its field is empty, except walking distance, which is always shown. showDetail uses
 * the bound views, so it must run after onCreateView and before onDestroyView.
 */
package com.belmedor.bus.frament;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belmedor.base.frament.BaseFragment;
import com.belmedor.bus.R;
import com.belmedor.bus.adapter.TransferDetailBusListAdapter;
import com.belmedor.bus.model.TransferDetailModel;
import com.belmedor.bus.model.TransferModel;
import com.belmedor.library.util.utils.StringUtils;

import java.text.DecimalFormat;

/**
 * 换乘详情 -- 子页面
 */
@SuppressLint("HandlerLeak")
public class FragmentTransferDetail  extends BaseFragment {

    public Unbinder unbinder;

    @BindView(R.id.tv_need_time) public TextView tvNeedTime;
    @BindView(R.id.tv_walk_distance) public TextView tvWalkDistance;
    @BindView(R.id.tv_transfer_count) public TextView tvTransferCount; //  换乘次数
    @BindView(R.id.tv_transfer_stops) public TextView tvTransferStops; //   途径车站

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public TransferDetailBusListAdapter busListAdapter;

    public TransferModel.SolutionItemsBean solutionItem;

    public void showDetail(TransferDetailModel data) {

        //时间
        String needTime = data.getNeedTime();
        if (!StringUtils.isEmpty(needTime)) {

            // parseInt throws NumberFormatException on a non-numeric value. i is needTimeMin / 60,
            // and the remainder is appended after it; e.g. "125" gives 2 followed by 5.
            int needTimeMin = Integer.parseInt(needTime);//s 秒
            int i = needTimeMin / 60;

            String tFormat = "";

            if (i > 0) {
                tFormat = new StringBuilder(tFormat).append(i).append("") .append(needTimeMin % 60) .append("").toString() ;
            } else {
                // Under 60 the string is shown as it was received.
                tFormat = tFormat + needTime + "";
            }
            tvNeedTime.setText(tFormat);
            tvNeedTime.setVisibility(View.VISIBLE);
        } else {

            //没有返回 时间
            tvNeedTime.setVisibility(View.GONE);
        }



        //步行距离
        if (data.getWalkDistance() > 1000) {

            // Distances over 1000 are divided by 1000 and formatted with "#.0", keeping one
            // decimal place, so 2.3 prints "2.3" and 2.0 prints "2.0". Exactly 1000 goes to the
            // else branch and prints as a whole number.
            double km = data.getWalkDistance() / 1000;

            DecimalFormat df = new DecimalFormat("#.0");

            tvWalkDistance.setText(new StringBuilder("").append(df.format(km)).append("").toString());
        } else {
            // The int cast drops any fraction, e.g. 850.6 becomes 850.
            tvWalkDistance.setText(new StringBuilder("").append((int)data.getWalkDistance()) .append("").toString());
        }
        tvWalkDistance.setVisibility(View.VISIBLE);



        //换乘次数
        if (!StringUtils.isEmpty(data.getTransferCount())) {
            tvTransferCount.setText(new StringBuilder("").append(data.getTransferCount()).append("").toString());
            tvTransferCount.setVisibility(View.VISIBLE);
        } else {

            //没有返回此字段
            tvTransferCount.setVisibility(View.GONE);
        }

        //经过站点
        if (!StringUtils.isEmpty(data.getStops())) {
            tvTransferStops.setText(new StringBuilder("").append(data.getStops()).append("").toString());
            tvTransferStops.setVisibility(View.VISIBLE);
        } else {

            //没有返回此字段
            tvTransferStops.setVisibility(View.GONE);
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_transfer_detail_layout, container, false);
        this.unbinder = ButterKnife.bind(this, view);


        // Requires a "bean" argument. Without arguments getArguments() is null, and a missing or
        // different value breaks this cast or the getLineNames call below.
        solutionItem = (TransferModel.SolutionItemsBean) getArguments().getSerializable("bean");

        //初始化 站点列表 数据
        busListAdapter = new TransferDetailBusListAdapter(getActivity());
        recyclerView.setAdapter(busListAdapter);

        // Horizontal orientation lays the line names out in one scrolling row.
        LinearLayoutManager sHorizontal = new LinearLayoutManager(getActivity());
        sHorizontal.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(sHorizontal);
        busListAdapter.setItems(solutionItem.getLineNames());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the @BindView fields back to null, so showDetail must not be called after this.
        unbinder.unbind();
    }
}
