/*
 * Shows the departure timetable of one line from the LineBusTimeModel in the intent: the header
 * texts come from the model, and its plan ranges fill a vertical RecyclerView whose rows expand
 * like an accordion. ButterKnife binds the view fields, so setContentView and bind must run before
 * any field is used.
 */
package com.belmedor.bus.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.bus.R;
import com.belmedor.bus.adapter.BusLineTimeDetailAdapter;
import com.belmedor.bus.model.LineBusTimeModel;
import com.belmedor.bus.util.SpacesItemDecoration;

import org.xutils.common.util.DensityUtil;

public class BusLineTimeDetailActivity extends BaseActivity {
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.tv_line_name)
    public TextView tvLineName;
    @BindView(R.id.tv_line_start_site)
    public TextView tvLineInfoStartSite;
    @BindView(R.id.tv_line_end_site)
    public TextView tvLineInfoEndSite;
    @BindView(R.id.tv_line_info_start_time)
    public TextView tvLineInfoStartTime;
    @BindView(R.id.tv_line_info_end_time)
    public TextView tvLineInfoEndTime;
    @BindView(R.id.lv_line_info_station)
    public RecyclerView lvLineInfoStation;

    public BusLineTimeDetailAdapter adapter;
    public LineBusTimeModel lineBusTimeModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bus_line_time_detail);
        ButterKnife.bind(this);

        // Required extra: the header lines below dereference it with no null check.
        lineBusTimeModel = (LineBusTimeModel) getIntent().getSerializableExtra("model");

        titleView.setText("发车时刻表");
        tvLineName.setText(lineBusTimeModel.getLineName());
        tvLineInfoStartSite.setText(lineBusTimeModel.getFirstStation());
        tvLineInfoEndSite.setText(lineBusTimeModel.getLastStation());
        tvLineInfoStartTime.setText(lineBusTimeModel.getStartTime());
        tvLineInfoEndTime.setText(lineBusTimeModel.getEndTime());

        adapter = new BusLineTimeDetailAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows are separated by 14 dp converted to pixels.
        lvLineInfoStation.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(14)));
        lvLineInfoStation.setLayoutManager(linearLayoutManager);
        lvLineInfoStation.setAdapter(adapter);
        lvLineInfoStation.setSelected(true);
        // Tapping an open row closes it; tapping a closed row opens it and closes all others, so
        // at most one row is open. Example: with row 1 open, tapping row 2 closes rows 0 and 1 and
        // opens row 2; tapping row 2 again closes it.
        adapter.setOnItemClickListener((position) -> {
            if (adapter.getItem(position).isOpen()) {
                adapter.getItem(position).setOpen(!adapter.getItem(position).isOpen());
            } else {
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    adapter.getItems().get(i).setOpen(position == i);
                }
            }
            adapter.notifyDataSetChanged();
        });
        // Items are set last, once the listener and layout manager are in place.
        adapter.setItems(lineBusTimeModel.getPlanRange());
    }
}
