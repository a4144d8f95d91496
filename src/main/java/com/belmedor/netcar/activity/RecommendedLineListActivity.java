/*
 * Lists recommended lines between two stations, all taken from the launching intent. The "start"
 * and "end" extras fill the header, and "list" supplies the rows. Tapping a row opens
 * CarPoolJoinActivity with that line's id. The bottom bar opens CarPoolActivity with the same two
 * stations, and the back button finishes. Pull-to-refresh is disabled because nothing is fetched
 * here.
 */
package com.belmedor.netcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.adapter.RecommendedLineListAdapter;
import com.belmedor.netcar.model.RecommendedLineModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RecommendedLineListActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout bottomLayout;
    public ImageView backView;
    public TextView titleView;
    public TextView stationInfoView;
    public PullToRefreshListView listView;
    public RecommendedLineListAdapter adapter = null;
    public List<RecommendedLineModel> lines = new ArrayList<>();
    public SearchResultModel startStation = null;
    public SearchResultModel endStation = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_line_list_layout);
        this.startStation = (SearchResultModel) getIntent().getSerializableExtra("start");
        this.endStation = (SearchResultModel) getIntent().getSerializableExtra("end");
        this.backView = (ImageView) findViewById(R.id.back_view);
        this.backView.setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.title_view);
        this.titleView.setText("推荐加入以下线路");
        this.stationInfoView = (TextView) findViewById(R.id.top_start_and_end_station_info);
        StringBuilder builder = new StringBuilder();
        // The header is the start station written by TextHelper.appendName with the " — "
        // separator, followed by the end station's name. endStation must be present in the intent,
        // since getName is called on it directly.
        TextHelper.appendName(this.startStation, builder, " — ");
        this.stationInfoView.setText(builder.append(this.endStation.getName()).toString());
        this.listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listView);
        this.adapter = new RecommendedLineListAdapter(this);
        this.lines.clear();
        // The list is replaced by the one deserialised from the intent, so the empty list cleared
        // just above is discarded. The adapter receives this same list object.
        this.lines = (List) getIntent().getSerializableExtra("list");
        this.adapter.setList(this.lines);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new LineItemClickListener(this));
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        this.bottomLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_view) {
            finish();
        } else if (viewId == R.id.bottom_layout) {
            Intent intent1 = new Intent();
            intent1.setClass(this, CarPoolActivity.class);
            // Forwards both stations under the same "start" and "end" keys this activity was
            // started with.
            intent1.putExtra("start", this.startStation);
            intent1.putExtra("end", this.endStation);
            startActivity(intent1);
        }
    }

    /**
     * Static nested listener that keeps its own reference to the activity in order to start the
     * join screen.
     */
    static class LineItemClickListener implements AdapterView.OnItemClickListener {
        public final RecommendedLineListActivity activity;

        public LineItemClickListener(RecommendedLineListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Reads the row through the AdapterView rather than indexing lines, so it gets
            // whatever item sits at that position in the adapter.
            RecommendedLineModel tLine = (RecommendedLineModel) adapterView.getItemAtPosition(position);
            Intent intent = new Intent();
            intent.putExtra("lineId", tLine.getId());
            intent.setClass(this.activity, CarPoolJoinActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
