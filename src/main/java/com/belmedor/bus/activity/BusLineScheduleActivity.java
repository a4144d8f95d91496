/*
 * Shows the stops of one bus line with a bus's number and speed, fetched for the line, direction
 * and bus passed in the intent. Every load goes through message 0 on handler: onCreate and the
 * refresh button clear any queued message and send a new one, and handleMessage issues one request
 * whose success fills the adapter and the labels. Nothing queues the message again, so data
 * reloads only on those two triggers. Tapping a row passes that row's station id to the adapter.
 */
package com.belmedor.bus.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.TextHelper;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.bus.R;
import com.belmedor.bus.adapter.BusScheduleAdapter;
import com.belmedor.bus.model.BusScheduleMainModel;
import com.belmedor.bus.model.BusScheduleModel;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/*
 *查看线路的班次表
 */

public class BusLineScheduleActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backView;
    public TextView titleView;
    public ImageView refreshBtn;
    public String lineNo;
    public int isUpDown;
    /**
     * Station id given to the adapter at start and replaced when a row is tapped.
     */
    public String stationId;
    public String lineName;
    public String startStationName;
    public String endStationName;
    public String busNo;

    public MyListView scheduleListView;
    public BusScheduleAdapter adapter;
    public TextView startEndStationView;
    public TextView busNoView;
    public TextView busSpeedView;
    /**
     * Plate text from the intent; when it is non-empty it is shown instead of the bus number from
     * the response.
     */
    public String busNoChar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_line_schedule_layout);

        lineNo = getIntent().getStringExtra("lineNo");
        lineName = getIntent().getStringExtra("lineName");
        isUpDown = getIntent().getIntExtra("isUpDown", 0);
        stationId = getIntent().getStringExtra("stationId");
        startStationName = getIntent().getStringExtra("startStationName");
        endStationName = getIntent().getStringExtra("endStationName");
        busNo = getIntent().getStringExtra("busNo");
        busNoChar = getIntent().getStringExtra("busNoChar");

        backView = (ImageView) findViewById(R.id.back_view);
        titleView = (TextView) findViewById(R.id.title_view);
        refreshBtn = (ImageView) findViewById(R.id.image_refresh);
        backView.setOnClickListener(this);
        titleView.setText(lineName);
        refreshBtn.setOnClickListener(this);

        startEndStationView = (TextView) findViewById(R.id.start_end_station_name_view);
        busNoView = (TextView) findViewById(R.id.bus_no_view);
        busSpeedView = (TextView) findViewById(R.id.bus_speed_view);
        scheduleListView = (MyListView) findViewById(R.id.schedule_listView);
        adapter = new BusScheduleAdapter(this);
        scheduleListView.setAdapter(adapter);

        // The station id is set before any data arrives, so the first list the request delivers
        // already has it.
        adapter.setStationId(stationId);
        ViewUtil.fitListViewHeight(scheduleListView);
        adapter.notifyDataSetChanged();

        scheduleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                BusScheduleModel model = (BusScheduleModel) parent.getItemAtPosition(position);
                // Only the adapter's station id changes here; no new data is requested.
                adapter.setStationId(model.getStationId());

            }
        });

        // The header reads start→end, for example "A→B", built from the intent names.
        TextHelper.appendAndShow(new StringBuilder().append(startStationName).append("→"), endStationName, startEndStationView);

        // Clearing first leaves at most one load queued; sending right away starts the first
        // request with no delay.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.image_refresh:
                // Same pair as onCreate: any queued load is dropped and a fresh one is sent now.
                handler.removeMessages(0);
                handler.sendEmptyMessage(0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a load that was queued but not yet handled; a request already sent still runs its
        // callbacks.
        handler.removeMessages(0);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Fields are copied into finals when the message is handled, so the request uses
                // the values from that moment.
                final String mlineNo = lineNo;
                final int mIsUpDown = isUpDown;
                final String mBusNo = busNo;
                showLoadingProgressBar("加载中...");
                RequestParams params = new BaseRequestParams(HttpUrl.lineBusInfoUrl);
                params.addParameter("lineNo", mlineNo);
                params.addParameter("isUpDown", mIsUpDown);
                params.addParameter("busNo", mBusNo);
                HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        // A failed request only shows a short toast, and the current list stays.
                        Toast.makeText(BusLineScheduleActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String result) {
                        BusScheduleMainModel model = TextHelper.fromJsonString(result, BusScheduleMainModel.class);
                        if (model != null) {
                            // Only status 1 updates the screen; any other status, or a body that
                            // parses to null, keeps what is shown.
                            if (model.getStatus() == 1) {
                                adapter.setList(model.getStationList());
                                if (busNoChar != null && !busNoChar.equals("")) {
                                    TextHelper.appendAndShow(new StringBuilder("车牌号："), busNoChar, busNoView);
                                } else {
                                    // The fallback label uses the bus number from the response
                                    // after the "编号：" prefix.
                                    busNoView.setText("编号：" + model.getBusNo() + "");
                                }
                                // Speed is shown as reported with a km/h suffix; a velocity of 32
                                // gives "实时速度：32km/h".
                                busSpeedView.setText("实时速度：" + model.getVelocity() + "km/h");
                            }
                        }
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // Closes the spinner opened in handleMessage.
                        closeLoadingProgressBar();
                    }

                    @Override
                    public void onCommonError(ErrorResultModel resultModel) {

                    }
                });
            }
        }
    };

}
