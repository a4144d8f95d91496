package com.belmedor.charge.activity;

import android.os.Bundle;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.charge.fragment.FragmentChargeNew;
import com.belmedor.chargenew.R;

/**
 * 充电站地图：在 R.id.fragment_layout 中放入地图找桩页面 FragmentChargeNew（与首页充电标签相同的
 * 地图、筛选和扫码功能）。
 */
public class ChargeStationListByMapActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_station_list_by_map);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, new FragmentChargeNew()).commit();
        }
    }
}
