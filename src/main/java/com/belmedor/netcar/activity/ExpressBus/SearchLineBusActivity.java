/*
 * Shows the fast lines recommended for a search between two stations, all passed in the intent.
 * When the search has a result, a subtitle with both station names, shortened to fit the width, is
 * shown and the all-lines button and no-data view are hidden; without a result this is reversed.
 * The list is filled from the search model in both cases. Tapping a row opens
 * LineBusDetailActivity for that line and its boarding and alighting stations; the carpool button
 * appears only when the city supports carpooling and opens CarPoolActivity with the same two
 * stations.
 */
package com.belmedor.netcar.activity.ExpressBus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.netcar.R;
import com.belmedor.netcar.activity.CarPoolActivity;
import com.belmedor.netcar.adapter.AllLineBusListAdapter;
import com.belmedor.netcar.model.LineBusSearchModel;

public class SearchLineBusActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public TextView titleView;// 标题
    public TextView titleDownMessage;// 标题下面的介绍
    public TextView allLineBusBtn, goCarpoolBtn;
    public ImageView backView;// 左边的图片
    public MyListView listView; // 列表
    public LinearLayout noDataLayout;
    public AllLineBusListAdapter adapter; // 适配器


    public LineBusSearchModel searchModel;
    public SearchResultModel startStation;
    public SearchResultModel endStation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_line_bus);

        // Holds the search outcome (isResult) and the fast-line list shown below.
        searchModel = (LineBusSearchModel) getIntent().getSerializableExtra("bean");
        startStation = (SearchResultModel) getIntent().getSerializableExtra("start");
        endStation = (SearchResultModel) getIntent().getSerializableExtra("end");


        backView = (ImageView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText("推荐购买以下线路");
        titleDownMessage = (TextView) findViewById(R.id.title_down_message);

        goCarpoolBtn = (TextView) findViewById(R.id.tv_go_carpool);
        goCarpoolBtn.setOnClickListener(this);

        listView = (MyListView) findViewById(R.id.pull_refresh_listView);
        adapter = new AllLineBusListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        allLineBusBtn = (TextView) findViewById(R.id.tv_all_line_bus);
        allLineBusBtn.setOnClickListener(this);

        if (searchModel.isResult()) {
            titleDownMessage.setText(startStation.getName() + "--" + endStation.getName());
            // maxNumber is the character capacity that StringUtils reports for the subtitle view;
            // each name gets half of it minus 3.
            int maxNumber = StringUtils.getLineMaxNumber(this, titleDownMessage, 40);
            int maxEndNumber = maxNumber / 2 - 3;
            // The length test uses the "--" text set above, while the final text uses " -- ",
            // which is two characters longer.
            if (maxNumber < titleDownMessage.getText().length()) {
                String start = "", end = "";
                // With maxNumber 30, maxEndNumber is 12: names of 20 and 20 characters are both
                // cut to 12 plus "...".
                if (startStation.getName().length() > maxEndNumber && endStation.getName().length() > maxEndNumber) {
                    start = startStation.getName().substring(0, maxEndNumber) + "...";
                    end = endStation.getName().substring(0, maxEndNumber) + "...";

                } else if (startStation.getName().length() <= maxEndNumber
                        && endStation.getName().length() > maxEndNumber) {
                    start = startStation.getName();
                    // With maxNumber 30 and an 8-character start name, the end name keeps 30 - 8 -
                    // 7 = 15 characters plus "...".
                    end = endStation.getName().substring(0,
                            maxNumber - startStation.getName().length() - 7) + "...";

                } else if (startStation.getName().length() > maxEndNumber
                        && endStation.getName().length() <= maxEndNumber) {
                    start = startStation.getName().substring(0,
                            maxNumber - endStation.getName().length() - 7) + "...";
                    end = endStation.getName();

                } else {
                    start = startStation.getName();
                    end = endStation.getName();
                }

                titleDownMessage.setText(start + " -- " + end);
            } else {
                titleDownMessage.setText(startStation.getName() + " -- " + endStation.getName());
            }
            titleDownMessage.setVisibility(View.VISIBLE);

            allLineBusBtn.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            titleDownMessage.setVisibility(View.GONE);

            allLineBusBtn.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        // Set whatever isResult says, so the list shows any lines the model carries even when
        // there is no direct result.
        adapter.setList(searchModel.getFastLineList());

        // Whether carpooling is offered depends on the "carpooling" city type reported by
        // ViewUtil.
        if (ViewUtil.hasCityType("carpooling")) {
            goCarpoolBtn.setVisibility(View.VISIBLE);
        } else {
            goCarpoolBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        int vId = v.getId();

        if (vId == R.id.back_view) {
            finish();
        } else if (vId == R.id.tv_all_line_bus) {
            Intent intent = new Intent(this, AllLineBusActivity.class);
            startActivity(intent);
        } else if (vId == R.id.tv_go_carpool) {
            Intent intent = new Intent();
            intent.setClass(this, CarPoolActivity.class);
            intent.putExtra("start", startStation);
            intent.putExtra("end", endStation);
            // CLEAR_TOP removes the activities above an existing CarPoolActivity in the task and
            // brings it to the front, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The line id and both station ids come from the same adapter item at the tapped position.
        Intent intent = new Intent(this, LineBusDetailActivity.class);
        intent.putExtra("id", adapter.getItem(position).getId());
        intent.putExtra("upid", adapter.getItem(position).getUpStation().getId());
        intent.putExtra("downid", adapter.getItem(position).getDownStation().getId());
        this.startActivity(intent);
    }
}
