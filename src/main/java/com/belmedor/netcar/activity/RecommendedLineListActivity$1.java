package com.belmedor.netcar.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmedor.netcar.model.RecommendedLineModel;

public class RecommendedLineListActivity$1 implements AdapterView.OnItemClickListener {
    public final RecommendedLineListActivity activity;

    public RecommendedLineListActivity$1(RecommendedLineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions here include any list header views, so the row is fetched through the
        // AdapterView instead of indexing the list.
        RecommendedLineModel tLine = (RecommendedLineModel) adapterView.getItemAtPosition(position);
        Intent intent = new Intent();
        // Only the line id is passed, and CarPoolJoinActivity works from that id.
        intent.putExtra("lineId", tLine.getId());
        intent.setClass(this.activity, CarPoolJoinActivity.class);
        this.activity.startActivity(intent);
    }
}
