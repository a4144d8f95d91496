/*
 * Renders the state of upcoming buses on a line in a ListView, one LineFlightModel per row. Each
 * row's code string picks a layout. Codes 1 to 4 show a bus with its status text, time field and
 * number. Code 6 shows the out-of-service text. A null item, an empty code or any other code shows
 * the waiting state. Rows are reused through a ViewHolder in the tag, so every branch sets the
 * visibility of all four status views again. setLineInfo stores line-level info and redraws.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.binioter.guideview.DimenUtil;
import com.belmedor.bus.R;
import com.belmedor.bus.model.LineFlightModel;
import com.belmedor.bus.model.LineInfoModel;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

import java.util.List;

public class LastThreeBusAdapter extends AdapterBase<LineFlightModel> {
    /**
     * Null until setLineInfo is called.
     */
    public LineInfoModel lineInfo = null;
    public Context context;

    public LastThreeBusAdapter(Context context, List<LineFlightModel> items) {
        super(context, items);
        this.context =context;
    }

    public void setLineInfo(LineInfoModel lineInfo){
        this.lineInfo =lineInfo;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view;
        // First use of a row: inflate it, look up its views once and keep them in the tag for
        // later binds.
        if (convertView == null) {
            holder = new ViewHolder();
            view = getLayoutInflater().inflate(R.layout.list_new_item_last_three_bus_layout, parent, false);

            RelativeLayout ll_departure = (RelativeLayout) view.findViewById(R.id.ll_departure);
            holder.statusView = (TextView) view.findViewById(R.id.tv_bus_state);
            holder.broadcastIcon = (ImageView) view.findViewById(R.id.iv_broadcast);
            holder.congestionIcon = (ImageView) view.findViewById(R.id.iv_congestion);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.busNoView = (TextView) view.findViewById(R.id.tv_busNo);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // A null entry is drawn in the same waiting state as an empty or unrecognised code.
        LineFlightModel item = getItem(position);
        if (lineInfo==null){
            holder.congestionIcon.setVisibility(View.INVISIBLE);
        }else {
            if (lineInfo.getComfortStatus()==0){
                holder.congestionIcon.setVisibility(View.VISIBLE);
            }else {
                holder.congestionIcon.setVisibility(View.INVISIBLE);
            }
        }
        if (item == null) {
            holder.timeView.setVisibility(View.INVISIBLE);
            holder.congestionIcon.setVisibility(View.INVISIBLE);
            holder.broadcastIcon.setVisibility(View.VISIBLE);
            holder.busNoView.setVisibility(View.INVISIBLE);
            holder.statusView.setText("等待发车");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.color_979797));
        } else {

            //拥挤状态图片显示
            holder.congestionIcon.setBackgroundResource(((item.getComfortIndex()==0||item.getComfortIndex()==1||item.getComfortIndex()==2)?R.mipmap.icon_congestion:
                    (item.getComfortIndex()==3||item.getComfortIndex()==4||item.getComfortIndex()==5)?R.mipmap.icon_loose:R.mipmap.icon_comfortable));

            // The icon set above maps comfortIndex 0–2 to icon_congestion, 3–5 to icon_loose and
            // anything else to icon_comfortable. An empty code is shown with the same layout as an
            // unknown code.
            if (!StringUtils.isEmpty(item.getCode())) {
                // Codes 1 and 2 draw the same layout: msg as orange status text, note in timeView
                // (null shown blank), then the bus number.
                String msg = item.getMsg();
                if ("1".equals(item.getCode())) {
                    holder.congestionIcon.setVisibility(View.VISIBLE);
                    holder.broadcastIcon.setVisibility(View.VISIBLE);
                    holder.statusView.setText(msg);
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.color_F0652E));
                    holder.timeView.setVisibility(View.VISIBLE);
                    holder.busNoView.setVisibility(View.VISIBLE);
                    holder.timeView.setText(item.getNote()==null?"":item.getNote());
                    try {
                        // For the bus number, display "busNo" shows getBusNo and any other
                        // non-null display shows getBusNoChar. A null display blanks the number
                        // and returns the view at once, because nothing else is left to set.
                        if (item.getDisplay()==null){
                            holder.busNoView.setText("");
                            return view;
                        }
                        holder.busNoView.setText(item.getDisplay().equals("busNo")?item.getBusNo():item.getBusNoChar());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else if ("2".equals(item.getCode())) {
                    holder.broadcastIcon.setVisibility(View.VISIBLE);
                    holder.congestionIcon.setVisibility(View.VISIBLE);
                    holder.statusView.setText(msg);
                    holder.timeView.setVisibility(View.VISIBLE);
                    holder.busNoView.setVisibility(View.VISIBLE);
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.color_F0652E));
                    holder.timeView.setText(item.getNote()==null?"":item.getNote());
                    try {
                        if (item.getDisplay()==null){
                            holder.busNoView.setText("");
                            return view;
                        }
                        holder.busNoView.setText(item.getDisplay().equals("busNo")?item.getBusNo():item.getBusNoChar());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else if ("3".equals(item.getCode())) {
                    // Code 3 shows msg with mixed font sizes in title_bar_color, unlike the orange
                    // used for codes 1, 2 and 4.
                    holder.congestionIcon.setVisibility(View.VISIBLE);
                    holder.broadcastIcon.setVisibility(View.VISIBLE);
                    holder.timeView.setVisibility(View.VISIBLE);
                    holder.busNoView.setVisibility(View.VISIBLE);
                    //除最后一个字符外用大号字体
                    SpannableString spanStr = new SpannableString(msg == null ? "" : msg);
                    // Every character but the last is 32sp and the last is 14sp. For a 3-character
                    // msg, characters 0–1 are large and character 2 is small. A null or empty msg
                    // shows blank, with no sizes to set.
                    int littleSize = DimenUtil.sp2px(context, 14);
                    int bigSize = DimenUtil.sp2px(context, 32);
                    // Without this guard an empty msg would give setSpan an end of -1 and throw. A
                    // 1-character msg gets an empty large span over 0..0, and its single character
                    // is drawn small.
                    if (spanStr.length() > 0) {
                        spanStr.setSpan(new AbsoluteSizeSpan(bigSize), 0, spanStr.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanStr.setSpan(new AbsoluteSizeSpan(littleSize), spanStr.length()-1, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.statusView.setText(spanStr);
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.title_bar_color));
                    // Code 3 passes note straight through, without the null-to-empty mapping used
                    // for codes 1 and 2.
                    holder.timeView.setText(item.getNote());
                    try {
                        if (item.getDisplay()==null){
                            holder.busNoView.setText("");
                            return view;
                        }
                        holder.busNoView.setText(item.getDisplay().equals("busNo")?item.getBusNo():item.getBusNoChar());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else if("4".equals(item.getCode())){
                    holder.broadcastIcon.setVisibility(View.VISIBLE);
                    holder.congestionIcon.setVisibility(View.VISIBLE);
                    holder.timeView.setVisibility(View.VISIBLE);
                    holder.busNoView.setVisibility(View.VISIBLE);
                    // Code 4 swaps the roles: note becomes the status text and timeView gets the
                    // fixed label "发车时间".
                    holder.statusView.setText(item.getNote());
                    holder.timeView.setText("发车时间");
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.color_F0652E));
                    try {
                        if (item.getDisplay()==null){
                            holder.busNoView.setText("");
                            return view;
                        }
                        holder.busNoView.setText(item.getDisplay().equals("busNo")?item.getBusNo():item.getBusNoChar());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }else if ("6".equals(item.getCode())) {
                    // Code 6 hides everything except the status line, which shows the fixed
                    // out-of-service text in grey.
                    holder.timeView.setVisibility(View.INVISIBLE);
                    holder.congestionIcon.setVisibility(View.INVISIBLE);
                    holder.broadcastIcon.setVisibility(View.INVISIBLE);
                    holder.busNoView.setVisibility(View.INVISIBLE);
                    holder.statusView.setText("不在运营时间");
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
                } else {
                    // Any non-empty code other than 1, 2, 3, 4 and 6, including 5, falls back to
                    // the waiting state.
                    holder.timeView.setVisibility(View.INVISIBLE);
                    holder.congestionIcon.setVisibility(View.INVISIBLE);
                    holder.broadcastIcon.setVisibility(View.VISIBLE);
                    holder.busNoView.setVisibility(View.INVISIBLE);
                    holder.statusView.setText("等待发车");
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.color_979797));
                }
            } else {
                holder.timeView.setVisibility(View.INVISIBLE);
                holder.congestionIcon.setVisibility(View.INVISIBLE);
                holder.broadcastIcon.setVisibility(View.VISIBLE);
                holder.busNoView.setVisibility(View.INVISIBLE);
                holder.statusView.setText("等待发车");
                holder.statusView.setTextColor(context.getResources().getColor(R.color.color_979797));
            }
        }

        return view;
    }

    public static class ViewHolder {
        public TextView statusView;
        public ImageView broadcastIcon;
        public ImageView congestionIcon;
        public TextView timeView;
        public TextView busNoView;
    }

}
