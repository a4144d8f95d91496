/*
 * Renders a list of transfer solutions, one row per item, showing the chain of line names in a
 * flow widget plus one of four detail panels. getView reuses a row's ViewHolder through the view
 * tag, builds a new SimpleFlowAdapter from the item's line names on every call, then picks the
 * panel from the shared transferType field and fills its texts. transferType applies to every row
 * and is changed through setTransferType. For values other than 1 to 4, no branch runs, so the
 * panels keep whatever visibility and text the recycled row already had.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.widget.flow.FlowView;
import com.belmedor.base.widget.flow.adapter.SimpleFlowAdapter;
import com.belmedor.bus.R;
import com.belmedor.bus.model.TransferModel;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.DisplayUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TransferTypeListAdapter extends AdapterBase<TransferModel.SolutionItemsBean> {
    /**
     * Field initializers run after super(context) returns, so getContext() is reachable here; the
     * bounds are set in the constructor body.
     */
    public Drawable drawable = getContext().getResources().getDrawable(R.mipmap.image_bus_right_arrow1);
    /**
     * Chooses the detail panel for all rows; it starts at 0, which matches no branch in getView
     * until setTransferType is called.
     */
    public int transferType;

    public TransferTypeListAdapter(Context context) {
        super(context);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }

    /**
     * Static accessor used from the anonymous loader below to reach the adapter's context through
     * TransferTypeListAdapter.this.
     */
    public static Context contextOf(TransferTypeListAdapter adapter) {
        return adapter.getContext();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row: inflate it and attach a new holder as its tag;
        // otherwise the tag already holds the holder bound to this row.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_transfer_type_list, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        TransferModel.SolutionItemsBean solutionItemsBean = getItem(position);
        List<String> lineNames = new ArrayList<>();
        lineNames.clear();
        // The names are copied into a new list; ArrayList.addAll throws a NullPointerException if
        // getLineNames returns null.
        lineNames.addAll(solutionItemsBean.getLineNames());
        SimpleFlowAdapter<String> simpleFlowAdapter = new SimpleFlowAdapter<>(lineNames);
        // loadData runs once per name with its index, styling each TextView the flow widget
        // supplies.
        simpleFlowAdapter.setLoadData(new SimpleFlowAdapter.LoadData<String>() {
            @Override
            public void loadData(int dindex, String object, TextView textView) {

                textView.setBackgroundColor(contextOf(TransferTypeListAdapter.this).getResources().getColor(R.color.white));
                textView.setTextColor(getContext().getResources().getColor(R.color.color_000000));
                textView.getPaint().setFakeBoldText(true);
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER);
                // Padding is 2dp left and right and 4dp top and bottom, converted to pixels for
                // the current screen density.
                textView.setPadding(DisplayUtils.dp2px(getContext() , 2), DisplayUtils.dp2px(getContext(), 4), DisplayUtils.dp2px(getContext() , 2), DisplayUtils.dp2px(getContext(), 4));
                // Every name except the last goes through TextHelper.showConcatText with an empty
                // second argument; the last is set as is. For names A, B, C, indices 0 and 1 take
                // the first path and index 2 the second.
                if (dindex !=  lineNames.size()-1){
                    TextHelper.showConcatText(object, "", textView);
                }else {
                    textView.setText(object);
                }

            }
        });
        holder.flowVi.setAdapter(simpleFlowAdapter);

        if (transferType == 1) {
            holder.transferTypeLayout1.setVisibility(View.VISIBLE);
            holder.transferTypeLayout2.setVisibility(View.GONE);
            holder.transferTypeLayout3.setVisibility(View.GONE);
            holder.transferTypeLayout4.setVisibility(View.GONE);

            // needTime is split by 60 into imin and a remainder, and the two are concatenated into
            // the text; for 45, imin is 0, so only 45 is shown. Zero or negative shows "--".
            int needTime = solutionItemsBean.getNeedTime();
            if (needTime > 0){
                int imin = needTime / 60;
                if (imin > 0){
                    holder.tvTransferNeedTime.setText(imin + "" + needTime%60 + "");
                }else {
                    holder.tvTransferNeedTime.setText(needTime%60 + "");
                }

            }else {
                holder.tvTransferNeedTime.setText("--");
            }

            // Same split and fallback as needTime, applied to the wait time.
            int waitTime = solutionItemsBean.getWaitTime();
            if (waitTime > 0){
                int imin = waitTime / 60;
                if (imin > 0){
                    holder.tvTransferWaitTime.setText(imin + "" + waitTime%60 + "");
                }else {
                    holder.tvTransferWaitTime.setText(waitTime%60 + "");
                }
            }else {
                holder.tvTransferWaitTime.setText("--");
            }


        }else if (transferType == 2) {
            holder.transferTypeLayout1.setVisibility(View.GONE);
            holder.transferTypeLayout2.setVisibility(View.VISIBLE);
            holder.transferTypeLayout3.setVisibility(View.GONE);
            holder.transferTypeLayout4.setVisibility(View.GONE);
            holder.tvTransferCount.setText(TextHelper.newStringBuilder("").append(solutionItemsBean.getTransferCount()).append("").toString());
            // INVISIBLE rather than GONE keeps the cost view's space, so the row layout does not
            // shift when the cost is zero.
            if (solutionItemsBean.getCost() == 0){
                holder.tvTransferCost.setVisibility(View.INVISIBLE);
            }else {
                holder.tvTransferCost.setVisibility(View.VISIBLE);
                holder.tvTransferCost.setText(TextHelper.newStringBuilder("").append(solutionItemsBean.getCost()).append("").toString());
            }
        }else if (transferType == 3) {
            holder.transferTypeLayout1.setVisibility(View.GONE);
            holder.transferTypeLayout2.setVisibility(View.GONE);
            holder.transferTypeLayout3.setVisibility(View.VISIBLE);
            holder.transferTypeLayout4.setVisibility(View.GONE);

            // Exactly 1000 takes the else branch. Above it, the value is divided by 1000 and
            // formatted with one decimal: 2500 becomes 2.5, shown as "2.5".
            if (solutionItemsBean.getWalkDistance() > 1000){
                double walkDistance = solutionItemsBean.getWalkDistance() / 1000;
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                holder.tvTransferWalk.setText(TextHelper.newStringBuilder("").append(decimalFormat.format(walkDistance)).append("").toString());
            }else {
                // The cast drops the fraction, so 850.7 is shown as 850.
                holder.tvTransferWalk.setText(TextHelper.newStringBuilder("").append((int)solutionItemsBean.getWalkDistance()).append("").toString());
            }
        }else if (transferType == 4) {
            holder.transferTypeLayout1.setVisibility(View.GONE);
            holder.transferTypeLayout2.setVisibility(View.GONE);
            holder.transferTypeLayout3.setVisibility(View.GONE);
            holder.transferTypeLayout4.setVisibility(View.VISIBLE);

            holder.tvTransferStops.setText(TextHelper.newStringBuilder("").append(solutionItemsBean.getStops()).append("").toString());
        }

        return convertView;
    }
    /**
     * Static holder whose widget fields are filled by the generated ViewBinding class, located
     * through ButterKnife.bind.
     */
    public static class ViewHolder {
        @BindView(R.id.transfer_name_layout)
        public FlowView flowVi;
        @BindView(R.id.tv_transfer_need_time)
        public TextView tvTransferNeedTime;
        @BindView(R.id.tv_transfer_wait_time)
        public TextView tvTransferWaitTime;
        @BindView(R.id.transfer_type_layout1)
        public LinearLayout transferTypeLayout1;
        @BindView(R.id.tv_transfer_count)
        public TextView tvTransferCount;
        @BindView(R.id.tv_transfer_cost)
        public TextView tvTransferCost;
        @BindView(R.id.transfer_type_layout2)
        public LinearLayout transferTypeLayout2;
        @BindView(R.id.tv_transfer_walk)
        public TextView tvTransferWalk;
        @BindView(R.id.transfer_type_layout3)
        public LinearLayout transferTypeLayout3;
        @BindView(R.id.tv_transfer_stops)
        public TextView tvTransferStops;
        @BindView(R.id.transfer_type_layout4)
        public LinearLayout transferTypeLayout4;

        /**
         * The Unbinder returned by bind is not kept, so the fields stay bound for the life of the
         * row.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Only stores the value; rows already drawn keep their panel until getView runs for them
     * again.
     */
    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }
}
