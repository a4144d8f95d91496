/*
 * Lists custom bus lines handed in through newInstance and opens a line's detail screen on tap, or
 * shows the empty panel when none were given. The list is stored as a Serializable argument,
 * copied into a fresh lines list in onCreateView and given to the adapter. Clicks read the line
 * number and name back from the adapter.
 */
package com.belmedor.tmbus.fragment;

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
import com.belmedor.bus.activity.BusLineDetailActivity;
import com.belmedor.bus.model.AllBusLinesBean;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.adapter.AllCustomLinesListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FragmentCustomLine extends BaseFragment {
    @BindView(R.id.bus_lines_listview)
    public ListView busLinesListview;
    public List<AllBusLinesBean.LinesBean> lines;
    public AllCustomLinesListAdapter adapter;

    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;


    public FragmentCustomLine() {
    }

    /**
     * The cast requires the caller's list to be serializable, such as an ArrayList, or it throws
     * ClassCastException; null passes the cast and later leads to the empty panel.
     */
    public static FragmentCustomLine newInstance(List<AllBusLinesBean.LinesBean> lines) {
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) lines);
        FragmentCustomLine fragment = new FragmentCustomLine();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_custom_line, container, false);
        ButterKnife.bind(this, view);

        // lines is rebuilt each time the view is created, so recreating the view does not
        // duplicate entries.
        lines = new ArrayList<>();
        lines.clear();
        // A missing "list" argument leaves lines empty, which selects the empty panel below.
        if (((List<AllBusLinesBean.LinesBean>) getArguments()
                .getSerializable("list")) != null) {
            lines.addAll(((List<AllBusLinesBean.LinesBean>) getArguments()
                    .getSerializable("list")));
        }
        adapter = new AllCustomLinesListAdapter(getActivity());
        busLinesListview.setAdapter(adapter);
        busLinesListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getActivity(),
                        BusLineDetailActivity.class);
                // Reads from the adapter rather than from lines; position indexes the adapter's
                // items.
                intent.putExtra("lineNo", adapter.getItem(position).getLineNo());
                intent.putExtra("name", adapter.getItem(position).getLineName());
                startActivity(intent);
            }
        });

        // With no lines the list view is hidden and the empty panel with its refresh button is
        // shown instead.
        if (lines != null && lines.size() > 0) {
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
