/*
 * Shows a charging station's details from a ChargeStationNewBean: pay types, opening hours,
 * service phone, electricity rates and the current parking price. The bean arrives through the
 * newInstance arguments and is read in onCreateView, or is replaced later by setStationBean. Both
 * paths end in refreshView, which fills every field and calls refreshPriceList. The price checkbox
 * toggles showAllRates between the full rate list and a two-row window around the current rate.
 * The parking-info link opens a reusable dialog that lists all parking periods.
 */
package com.belmedor.charge.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.frament.BaseFragment;
import com.belmedor.charge.activity.ChargeStationDetailsNewActivity;
import com.belmedor.charge.adapter.PriceListAdapter;
import com.belmedor.charge.dialog.ParkingTimeInfoListDialog;
import com.belmedor.charge.model.ChargePriceNewBean;
import com.belmedor.charge.model.ChargeStationNewBean;
import com.belmedor.charge.model.ParkingPriceInfosBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电站详情信息
 */
public class FragmentChargeStationDetailsNew extends BaseFragment {

    @BindView(R.id.cb_price)
    public CheckBox cbPrice;
    @BindView(R.id.charge_price_list)
    public MyListView chargePriceList;
    @BindView(R.id.tv_pay_type)
    public TextView tvPayType;
    @BindView(R.id.tv_business_time)
    public TextView tvBusinessTime;
    @BindView(R.id.tv_server_tel)
    public TextView tvServerTel;
    @BindView(R.id.tv_current_time)
    public TextView tvCurrentTime;
    @BindView(R.id.tv_parking_time_info)
    public TextView tvParkingTimeInfo;
    @BindView(R.id.tv_parking_price)
    public TextView tvParkingPrice;
    @BindView(R.id.tv_max_amount)
    public TextView tvMaxAmount;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.parking_layout)
    public LinearLayout parkingLayout;
    /**
     * When false, only the current rate and the one after it are shown; the checkbox listener sets
     * it to the inverse of the checked state.
     */
    public boolean showAllRates = false;
    // 充电站信息
    public ChargeStationNewBean stationBean;
    // 计费列表适配器
    public PriceListAdapter priceAdapter;
    // 计费列表
    public List<ChargePriceNewBean> rates = new ArrayList<>();
    //activity上下文
    public ChargeStationDetailsNewActivity activity;
    //停车费信息列表弹框
    public ParkingTimeInfoListDialog parkingTimeDialog;


    /**
     * The bean travels under the key "bean"; onCreateView reads it back with the same key, so both
     * sides must keep that key in step.
     */
    public static FragmentChargeStationDetailsNew newInstance(ChargeStationNewBean stationBean) {
        FragmentChargeStationDetailsNew f = new FragmentChargeStationDetailsNew();
        Bundle args = new Bundle();
        args.putSerializable("bean", stationBean);
        f.setArguments(args);
        return f;
    }

    /**
     * Does nothing when stationBean is null. Otherwise it needs the bound views and priceAdapter,
     * so it only works after onCreateView has run.
     */
    public final void refreshView() {
        if (stationBean != null) {
            refreshPriceList();

            String payTypes = "";
            // While the running text is still empty, a type is taken as it is; each later type is
            // joined to the running text through TextHelper.concatThree with an empty middle part.
            for (String type : stationBean.getPayTypes()) {
                if (StringUtils.isEmpty(payTypes)) {
                    payTypes = type;
                } else {
                    payTypes = TextHelper.concatThree(payTypes, "", type);
                }
            }
            tvPayType.setText(payTypes);
            tvBusinessTime.setText(stationBean.getStartOpenTime() + "-" + stationBean.getEndOpenTime());
            tvServerTel.setText(stationBean.getServiceTel());

            //停车时间信息
            if(stationBean.getParkingPriceInfos() == null || stationBean.getParkingPriceInfos().isEmpty()){
                // With no parking periods the whole parking block is hidden and the method returns
                // early; the rates, pay types, hours and phone above have already been filled by
                // then.
                parkingLayout.setVisibility(View.GONE);
                return;
            }else {
                parkingLayout.setVisibility(View.VISIBLE);
            }
            for(ParkingPriceInfosBean infosBean :stationBean.getParkingPriceInfos()){
                // Only periods flagged isCurrent == 1 are shown. If several are flagged, the last
                // one in the list wins; if none is, the fields keep their previous text.
                if(infosBean.getIsCurrent() == 1){
                    tvCurrentTime.setText(infosBean.getBeginTime()+"-"+infosBean.getEndTime());
                    tvParkingPrice.setText(infosBean.getParkingPrice());
                    tvMaxAmount.setText(TextHelper.newStringBuilder("").append(infosBean.getMaxAmount()).append("").toString());
                    tvStartTime.setText(TextHelper.newStringBuilder("").append(infosBean.getStartTime()).append("").toString());
                }
            }
        }
    }

    /**
     * 显示停车信息
     */
    public void showParkingTimeInfo() {
        // The dialog is built once from the host activity and then reused. Price infos and the
        // close listener are set again on every call, so the dialog always shows the bean current
        // at the time of the tap.
        if (parkingTimeDialog == null) {
            parkingTimeDialog = new ParkingTimeInfoListDialog(activity).create();
        }
        parkingTimeDialog.setPriceInfos(stationBean.getParkingPriceInfos());
        parkingTimeDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the close icon dismisses the dialog through this listener.
                if (view.getId() == R.id.iv_close) {
                    parkingTimeDialog.dismiss();
                }
            }
        });

        parkingTimeDialog.show();
    }


    /**
     * 刷新计费列表
     */
    public void refreshPriceList() {
        // rates is the list handed to priceAdapter, so it is emptied and refilled in place rather
        // than replaced.
        rates.clear();
        if (showAllRates) {
            rates.addAll(stationBean.getElectricityRates());
        } else {
            // Each rate flagged isCurrent == 1 adds itself plus the following rate when there is
            // one. For example, flags [0, 1, 0, 0] give rates 2 and 3, and flags [0, 0, 1] give
            // only rate 3. With no flagged rate the list ends up empty.
            for (int i = 0; i < stationBean.getElectricityRates().size(); i++) {
                if (stationBean.getElectricityRates().get(i).getIsCurrent() == 1) {
                    rates.add(stationBean.getElectricityRates().get(i));
                    if (i + 1 < stationBean.getElectricityRates().size()) {
                        rates.add(stationBean.getElectricityRates().get(i + 1));
                    }
                }
            }

        }
        priceAdapter.setList(rates);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_charge_station_details_new, container, false);
        ButterKnife.bind(this, mView);
        // Reads the bean from the arguments each time the view is created, so a recreated view
        // starts again from the bean given to newInstance.
        stationBean = (ChargeStationNewBean) getArguments().getSerializable("bean");
        // This cast requires the fragment to be hosted by ChargeStationDetailsNewActivity.
        activity = (ChargeStationDetailsNewActivity) getActivity();
        priceAdapter = new PriceListAdapter(getActivity());
        chargePriceList.setAdapter(priceAdapter);
        // Runs after the adapter is attached, because refreshPriceList pushes rates into
        // priceAdapter.
        refreshView();
        cbPrice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked means the reduced list, unchecked the full list.
            showAllRates = !isChecked;
            refreshPriceList();

        });
        tvParkingTimeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showParkingTimeInfo();
            }
        });
        return mView;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Replaces the bean and redraws at once. It must only be called after onCreateView, because
     * refreshView checks only the bean for null and then uses the bound views.
     */
    public void setStationBean(ChargeStationNewBean stationBean) {
        this.stationBean = stationBean;
        refreshView();
    }

}
