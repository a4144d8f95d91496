/*
 * Shows one list of bus lines passed in at creation, and opens BusLineDetailActivity with the
 * tapped line's lineNo and name. newInstance stores the list in the arguments under "list".
 * onCreateView copies it into lines and hands it to the adapter, or shows a "no lines" panel when
 * it is absent or empty.
 */
package com.belmedor.bus.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.frament.BaseFragment;
import com.belmedor.bus.R;
import com.belmedor.bus.activity.BusLineDetailActivity;
import com.belmedor.bus.adapter.AllBusTypeLinesListAdapter;
import com.belmedor.bus.model.AllBusLinesBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * We use the newInstance() method to create the instance of this fragments.
 */
public class FragmentBusLine extends BaseFragment {

    @BindView(R.id.bus_lines_listview)
    public ListView busLinesListview;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;

    public List<AllBusLinesBean.LinesBean> lines;
    public AllBusTypeLinesListAdapter adapter;

    /**
     * The list must be Serializable, such as an ArrayList, or this cast throws ClassCastException.
     */
    public static FragmentBusLine newInstance(List<AllBusLinesBean.LinesBean> list) {

        FragmentBusLine f = new FragmentBusLine();
        Bundle bdl = new Bundle();
        bdl.putSerializable("list", (Serializable) list);
        f.setArguments(bdl);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragments
        View view = inflater.inflate(R.layout.frament_bus_line, container, false);


        ButterKnife.bind(this, view);
        // A new list receives the argument's items, so the adapter does not hold the list object
        // stored in the arguments.
        lines = new ArrayList<>();
        lines.clear();

        // getArguments() is null unless arguments were set, as newInstance does, so a fragment
        // made with the plain constructor throws NullPointerException here.
        if (getArguments().getSerializable("list") != null) {
            lines.addAll((List<AllBusLinesBean.LinesBean>) getArguments().getSerializable("list"));
        }


        adapter = new AllBusTypeLinesListAdapter(getActivity());
        busLinesListview.setAdapter(adapter);
        busLinesListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the line from the adapter by position, so the details match the row that
                // was tapped.
                Intent busLineDetailIntent = new Intent(getActivity(), BusLineDetailActivity.class);
                busLineDetailIntent.putExtra("lineNo", adapter.getItem(position).getLineNo());
                busLineDetailIntent.putExtra("name", adapter.getItem(position).getLineName());
                startActivity(busLineDetailIntent);
            }
        });
        // With no lines, the list view is hidden and the empty panel with its refresh button is
        // shown instead.
        if (null != lines && lines.size() > 0) {

            adapter.setList(lines);

        } else {

            tipsView.setText("没有线路信息");
            busLinesListview.setVisibility(View.GONE);
            noResultDataView.setVisibility(View.VISIBLE);
            refreshBtn.setVisibility(View.VISIBLE);
            tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
        }
        return view;
    }
}
