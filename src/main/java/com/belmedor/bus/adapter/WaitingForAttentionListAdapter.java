/*
 * Shows followed bus stops as swipeable rows, each with a line name, a stop name whose first three
 * characters are greyed, a destination, two arrival texts, and a divider hidden on the last row.
 * Each getView call attaches fresh click listeners that capture that row's position. Tapping the
 * row opens BusLineDetailActivity with the item's line fields. Tapping delete passes the position
 * and the row view to the BtnOnClick set through setBtnClickListener, which must be set before any
 * delete tap.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.bus.R;
import com.belmedor.bus.activity.BusLineDetailActivity;
import com.belmedor.bus.model.WaitingForAttentionModel;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.widget.SwipeMenuLayout;

public class WaitingForAttentionListAdapter extends AdapterBase<WaitingForAttentionModel> {

    /**
     * Kept alongside the copy given to super and used for resource colours.
     */
    public Context context;
    public BtnOnClick btnClickListener;


    public WaitingForAttentionListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public static Context contextOf(WaitingForAttentionListAdapter adapter) {
        return adapter.getContext();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_waiting_for_attention_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WaitingForAttentionModel model = getItem(position);
        holder.tvBusName.setText(model.getLineName());
        // Concatenation turns a null name into "null". setSpan below covers characters 0 to 3, so
        // a name shorter than three characters makes SpannableStringBuilder throw
        // IndexOutOfBoundsException.
        String stationName = "" + model.getStationName() + "";
        //用来构造带有 各种样式的 图文混排的文字
        SpannableStringBuilder builder = new SpannableStringBuilder(stationName.toString());
        //创建一个 字体颜色为灰色的 span对象
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_919195));
        //setSpan 方法的参数 o：代表文字的来源；start：从哪个位置开始插入（从0开始）; end：到哪里为止插入(不包括该位置); flag: 一般为Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        builder.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //将图文混排的TextView 在页面上显示出来
        holder.tvAttentionName.setText(builder);
        // Shows "--" when StringUtils.isEmpty reports the destination empty.
        holder.tvForToAddress.setText(TextHelper.newStringBuilder("")
                .append(StringUtils.isEmpty(model.getToStation())?"--":model.getToStation())
                .toString());
        String busName = model.getFirstWaitInfo();
        // contains("") is true for any non-null string, so the orange colour is applied whenever
        // the first arrival text is non-empty.
        if (!TextUtils.isEmpty(busName) && busName.contains(""))
            holder.busState.setTextColor(context.getResources().getColor(R.color.color_F0652E));
        holder.busState.setText(TextUtils.isEmpty(busName) ? "" : busName);
        holder.busDistance.setText(!TextUtils.isEmpty(model.getSecondWaitInfo()) ? model.getSecondWaitInfo() : "");


        // Final copy for the listener; the cast in onClick requires the item layout's root to be a
        // SwipeMenuLayout, or it throws ClassCastException.
        final View swipeView = convertView;
        // The listeners are replaced on every bind so that a recycled row reports its current
        // position, not the one it first showed.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Throws NullPointerException if setBtnClickListener was never called.
                btnClickListener.onDeleteClick(position, (SwipeMenuLayout) swipeView);

            }
        });
        holder.waitingForAttentionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到公交车详情
                Intent intent = new Intent(contextOf(WaitingForAttentionListAdapter.this), BusLineDetailActivity.class);
                // The extras are read from getItem(position) at click time, so they reflect the
                // list's contents at that moment.
                intent.putExtra("lineNo", getItem(position).getLineNo());
                intent.putExtra("name", getItem(position).getLineName());
                intent.putExtra("labelNo", getItem(position).getLabelNo());
                intent.putExtra("", getItem(position).getIsUpDown());
                getContext().startActivity(intent);
            }
        });
        // The divider is hidden only on the last row; with 5 items, only position 4 hides it.
        holder.shortLine.setVisibility(getCount()-1 == position ? View.GONE : View.VISIBLE);

        return convertView;
    }


    public void setBtnClickListener(BtnOnClick callBack) {
        btnClickListener = callBack;
    }

    /**
     * Callback for the delete button, given the item's position and its swipe row so the caller
     * can close or remove it.
     */
    public interface BtnOnClick {
        void onDeleteClick(int position, SwipeMenuLayout layout);

    }

    /**
     * Non-static inner class, so every holder also keeps a reference to its adapter.
     */
    public class ViewHolder {
        @BindView(R.id.tv_bus_name)
        public TextView tvBusName; //线路名
        @BindView(R.id.tv_attention_name)
        public TextView tvAttentionName;//关注站名
        @BindView(R.id.tv_for_to_address)
        public TextView tvForToAddress;
        @BindView(R.id.tv_first_bus_state)
        public TextView busState; //第一条预计到站信息
        @BindView(R.id.tv_first_bus_distance)
        public TextView busDistance; //第二条预计到站信息
        @BindView(R.id.tv_delete)
        public TextView tvDelete; //删除
        @BindView(R.id.waiting_for_attention_layout)
        public RelativeLayout waitingForAttentionLayout;
        @BindView(R.id.short_line)
        public View shortLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
