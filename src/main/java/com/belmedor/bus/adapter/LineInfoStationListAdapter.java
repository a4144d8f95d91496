/*
 * Binds the stations of one bus line into RecyclerView rows. Each row shows the station name and
 * number, a bypass label, markers for buses at or leaving the station, and road-speed-colored
 * segments on its left and right. Callers load the stations with setStationList first.
 * updateLineRoads and updateBusStations then merge live data into those same station objects,
 * matching by label number. setCurrentStatus and setHighlightLabelNo set adapter-wide state that
 * binding reads, and every setter calls notifyDataSetChanged, so any change rebinds all rows. Row
 * taps reach the listener through the position stored in each item view's tag, and bypass-label
 * taps go to a separate callback.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmedor.bus.R;
import com.belmedor.bus.model.LineInfoModel;
import com.belmedor.bus.model.LineRoadModel;
import com.belmedor.bus.model.StationBusModel;
import com.belmedor.bus.view.StationNameView;
import com.belmedor.library.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself so that one listener instance serves every row's item
 * view; which row was tapped comes from the view's tag, not from a captured position.
 */
public class LineInfoStationListAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    public OnBusItemClickListener itemClickListener = null;
    public Context context;

    @Override
    public void onClick(View v) {
        // Reads the Integer tag that onBindViewHolder sets on the item view as its last step, so
        // the position reported is the one from that row's latest bind.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Callback for taps on a whole row and for taps on the bypass label; both receive the adapter
     * position of the bound row.
     */
    public interface OnBusItemClickListener {

        /**
         * 点击条目事件
         *
         * @param v
         * @param position
         */
        void onItemClick(View v, int position);

        void onBypassClick(int position);
    }


    public LineInfoStationListAdapter(Context activity) {
        this.context = activity;
    }

    public void setOnBusItemClickListener(OnBusItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Shared with callers: the update methods change these station objects in place, and
     * getStationList returns this same list instance.
     */
    public List<LineInfoModel.StationListBean> stationList;
    /**
     * Zero-based counterpart of the label numbers: the row whose label number equals
     * currentStationNo + 1 is drawn as the current station, e.g. 4 marks the station labeled 5.
     */
    public int currentStationNo = 0;
    /**
     * Checked before downDirection when the current-station icon is chosen, so if both are true
     * the up icon is used.
     */
    public boolean upDirection;
    public boolean downDirection;
    /**
     * Label number of the row that shows the near-to-me marker.
     */
    public int highlightLabelNo = 0;

    /**
     * Stores the reference without copying it; it must be called before updateLineRoads or
     * updateBusStations, which iterate this list.
     */
    public void setStationList(List<LineInfoModel.StationListBean> stationList) {
        this.stationList = stationList;
        notifyDataSetChanged();
    }

    /**
     * For each station, attaches every road model whose label number matches; if two models share
     * a label, the later one in lineRoads is kept. Stations with no match keep whatever road model
     * they already had.
     */
    public void updateLineRoads(List<LineRoadModel> lineRoads) {
        for (int i = 0; i < stationList.size(); i++) {
            for (LineRoadModel lineRoadModel : lineRoads) {
                if (stationList.get(i).getLabelNo() == lineRoadModel.getLabelNo()) {
                    stationList.get(i).setLineRoadMode(lineRoadModel);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds both bus lists of every station from scratch: buses with onStation 1 go to the
     * on-station list, 2 to the out-station list, and any other value is dropped. Example: buses
     * at label 3 (1), label 3 (1) and label 5 (2) give station 3 two on-station buses and station
     * 5 one out-station bus. A station with no matching bus gets two empty lists, which clears
     * buses left from an earlier call.
     */
    public void updateBusStations(List<StationBusModel> buses) {
        for (int i = 0; i < stationList.size(); i++) {
            List<StationBusModel> onBuses = new ArrayList<>();
            List<StationBusModel> outBuses = new ArrayList<>();
            onBuses.clear();
            outBuses.clear();
            for (StationBusModel busItem : buses) {
                if (stationList.get(i).getLabelNo() == busItem.getLabelNo() && busItem.getOnStation() == 1) {
                    onBuses.add(busItem);
                }
                if (stationList.get(i).getLabelNo() == busItem.getLabelNo() && busItem.getOnStation() == 2) {
                    outBuses.add(busItem);
                }
            }
            stationList.get(i).setOnStationBusList(onBuses);
            stationList.get(i).setOutStationBusList(outBuses);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Bridges the framework's generic signature to the typed overload below; the cast holds
        // because onCreateViewHolder creates only this ViewHolder type.
        onBindViewHolder((ViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view-type argument is not needed.
        return createStationViewHolder(viewGroup);
    }

    public List<LineInfoModel.StationListBean> getStationList() {
        return stationList;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setStationList has supplied a list.
        return stationList == null ? 0 : stationList.size();
    }

    public void refreshLineInfo(LineInfoModel lineInfo) {
        notifyDataSetChanged();
    }

    @NonNull
    public ViewHolder createStationViewHolder(@NonNull ViewGroup parent) {
        // The row is inflated without attaching it to the parent, because RecyclerView adds it
        // itself. The adapter is set as the click listener once per created view rather than on
        // every bind.
        final View view = LayoutInflater.from(
                parent.getContext()).inflate(
                R.layout.adapter_new_buswaitresult, parent, false);
        ViewHolder mHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return mHolder;
    }

    /**
     * 站点列表
     *
     * @param viewHolder
     * @param position   站点下标
     */
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        LineInfoModel.StationListBean stationListBean = stationList.get(position);
        String stationName = stationListBean.getStationName();
        // Bypass label: offBusType A shows the all-bypass text, B or C shows the partial-bypass
        // text, and anything else, including an empty value, hides the label.
        if (!StringUtils.isEmpty(stationListBean.getOffBusType()) && "A".equals(stationListBean.getOffBusType())) {
            viewHolder.bypassText.setVisibility(View.VISIBLE);
            viewHolder.bypassText.setText("全部绕行");
        } else if (!StringUtils.isEmpty(stationListBean.getOffBusType()) && "B".equals(stationListBean.getOffBusType())
                || !StringUtils.isEmpty(stationListBean.getOffBusType()) && "C".equals(stationListBean.getOffBusType())
        ) {
            viewHolder.bypassText.setVisibility(View.VISIBLE);
            viewHolder.bypassText.setText("部分绕行");
        } else {
            viewHolder.bypassText.setVisibility(View.GONE);
        }
        // A new listener is made on each bind to capture this bind's position, so a recycled row
        // reports its current position.
        viewHolder.bypassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onBypassClick(position);
                }
            }
        });
        // Full-width parentheses in the name are replaced with the vertical-form brackets before
        // the text goes to StationNameView.
        stationName = stationName.replace("（", "︵");
        stationName = stationName.replace("）", "︶");
        viewHolder.stationNameView.setText(stationName);
        viewHolder.stationNoText.setText(stationListBean.getLabelNo() + "");

        // Text color: offBusType A or B greys out the name and number on any row. Otherwise the
        // current-station row uses the title bar color and every other row uses the dark default
        // color.
        if (stationListBean.getLabelNo() == currentStationNo + 1) {
            stationListBean.getStationId();
            if (!StringUtils.isEmpty(stationListBean.getOffBusType()) && ("A".equals(stationListBean.getOffBusType()) || "B".equals(stationListBean.getOffBusType()))) {
                viewHolder.stationNameView.setTextColor(context.getResources().getColor(R.color.color_999999));
                viewHolder.stationNoText.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                viewHolder.stationNameView.setTextColor(context.getResources().getColor(R.color.title_bar_color));
                viewHolder.stationNoText.setTextColor(context.getResources().getColor(R.color.title_bar_color));
            }
        } else {
            if (!StringUtils.isEmpty(stationListBean.getOffBusType()) && ("A".equals(stationListBean.getOffBusType()) || "B".equals(stationListBean.getOffBusType()))) {
                viewHolder.stationNameView.setTextColor(context.getResources().getColor(R.color.color_999999));
                viewHolder.stationNoText.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                viewHolder.stationNameView.setTextColor(context.getResources().getColor(R.color.color_212121));
                viewHolder.stationNoText.setTextColor(context.getResources().getColor(R.color.color_212121));
            }
        }

        /*-----------显示公交车 start------------*/
        if ((stationListBean.getOnStationBusList() != null) && (stationListBean.getOnStationBusList().size() > 0)) {
            viewHolder.busIcon.setVisibility(View.VISIBLE);
            viewHolder.busIcon2.setVisibility(View.INVISIBLE);
            if (stationListBean.getOnStationBusList().size() > 1) {
                viewHolder.onlineBusCountText.setVisibility(View.VISIBLE);
                viewHolder.onlineBusCountText.setText(stationListBean.getOnStationBusList().size() + "");
            } else {
                viewHolder.onlineBusCountText.setVisibility(View.INVISIBLE);
            }
            viewHolder.outLineBusCountText.setVisibility(View.INVISIBLE);
        } else if ((stationListBean.getOutStationBusList() != null) && (stationListBean.getOutStationBusList().size() > 0)) {
            viewHolder.busIcon.setVisibility(View.INVISIBLE);
            viewHolder.busIcon2.setVisibility(View.VISIBLE);
            if (stationListBean.getOutStationBusList().size() > 1) {
                viewHolder.outLineBusCountText.setVisibility(View.VISIBLE);
                viewHolder.outLineBusCountText.setText(stationListBean.getOutStationBusList().size() + "");
            } else {
                viewHolder.outLineBusCountText.setVisibility(View.INVISIBLE);
            }
            viewHolder.onlineBusCountText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.busIcon.setVisibility(View.INVISIBLE);
            viewHolder.busIcon2.setVisibility(View.INVISIBLE);
            viewHolder.onlineBusCountText.setVisibility(View.INVISIBLE);
            viewHolder.outLineBusCountText.setVisibility(View.INVISIBLE);
        }

        /*-----------显示公交车 end------------*/
        if (stationListBean.getLabelNo() == currentStationNo + 1) {
            viewHolder.stationNoIcon.setVisibility(View.VISIBLE);
            viewHolder.smallStationLayout.setVisibility(View.GONE);
            if (upDirection) {
                viewHolder.stationNoIcon.setBackgroundResource(R.mipmap.icon_up_car);
            } else if (downDirection) {
                viewHolder.stationNoIcon.setBackgroundResource(R.mipmap.icon_down_car);
            } else {
                viewHolder.stationNoIcon.setBackgroundResource(R.mipmap.icon_station);
            }
        } else {
            viewHolder.smallStationLayout.setVisibility(View.VISIBLE);
            viewHolder.stationNoIcon.setVisibility(View.GONE);
            // The first row hides its left segment and the last row its right one, so the drawn
            // route stops at the end stations.
            if (position == 0) {
                viewHolder.smallStationLeftView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.smallStationLeftView.setVisibility(View.VISIBLE);
            }
            viewHolder.smallStationRightView.setVisibility(position == stationList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            // The layout's original backgrounds are restored first, because the branches below set
            // a color only for speeds 1 to 3. Without this, a recycled row would keep the color of
            // the station it showed before.
            resetBackground(viewHolder.smallStationLeftView, viewHolder.smallStationLeftBackground);
            resetBackground(viewHolder.smallStationRightView, viewHolder.smallStationRightBackground);

            // The left segment is the road from the previous station to this one, so it uses the
            // previous station's road model. For example, the row at position 3 colors its left
            // side from position 2 and its right side from its own model.
            if (position > 0) {
                LineRoadModel lineRoadModel = stationList.get(position - 1).getLineRoadMode();
                if (lineRoadModel != null) {
                    if (lineRoadModel.getSpeed() == 1) {
                        viewHolder.smallStationLeftView.setBackgroundColor(context.getResources().getColor(R.color.line_road_speed_1));
                    } else if (lineRoadModel.getSpeed() == 2) {
                        viewHolder.smallStationLeftView.setBackgroundColor(context.getResources().getColor(R.color.line_road_speed_2));
                    } else if (lineRoadModel.getSpeed() == 3) {
                        viewHolder.smallStationLeftView.setBackgroundColor(context.getResources().getColor(R.color.line_road_speed_3));
                    }
                }
            }

            if (stationListBean.getLineRoadMode() != null) {
                if (stationListBean.getLineRoadMode().getSpeed() == 1) {
                    viewHolder.smallStationRightView.setBackgroundColor(context.getResources().getColor(R.color.line_road_speed_1));
                } else if (stationListBean.getLineRoadMode().getSpeed() == 2) {
                    viewHolder.smallStationRightView.setBackgroundColor(context.getResources().getColor(R.color.line_road_speed_2));
                } else if (stationListBean.getLineRoadMode().getSpeed() == 3) {
                    viewHolder.smallStationRightView.setBackgroundColor(context.getResources().getColor(R.color.line_road_speed_3));
                }
            }
        }

        // The same left and right rules apply to the connector lines, which are drawn on every
        // row, including the current station.
        if (position == 0) {
            viewHolder.leftLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.leftLine.setVisibility(View.VISIBLE);
        }
        viewHolder.rightLine.setVisibility(position == stationList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        resetBackground(viewHolder.leftLine, viewHolder.leftLineBackground);
        resetBackground(viewHolder.rightLine, viewHolder.rightLineBackground);
        if (stationListBean.getLineRoadMode() != null) {
            if (stationListBean.getLineRoadMode().getSpeed() == 1) {
                viewHolder.rightLine.setBackgroundColor(context.getResources().getColor(R.color.line_road_speed_1));
            } else if (stationListBean.getLineRoadMode().getSpeed() == 2) {
                viewHolder.rightLine.setBackgroundColor(context.getResources().getColor(R.color.line_road_speed_2));
            } else if (stationListBean.getLineRoadMode().getSpeed() == 3) {
                viewHolder.rightLine.setBackgroundColor(context.getResources().getColor(R.color.line_road_speed_3));
            }
        }

        if (position > 0) {
            LineRoadModel lineRoadModel = stationList.get(position - 1).getLineRoadMode();
            if (lineRoadModel != null) {
                if (lineRoadModel.getSpeed() == 1) {
                    viewHolder.leftLine.setBackgroundColor(context.getResources().getColor(R.color.line_road_speed_1));
                } else if (lineRoadModel.getSpeed() == 2) {
                    viewHolder.leftLine.setBackgroundColor(context.getResources().getColor(R.color.line_road_speed_2));
                } else if (lineRoadModel.getSpeed() == 3) {
                    viewHolder.leftLine.setBackgroundColor(context.getResources().getColor(R.color.line_road_speed_3));
                }
            }
        }

        // With the default value of 0, only a station whose label number is 0 would show the
        // marker.
        if (stationListBean.getLabelNo() == highlightLabelNo) {
            viewHolder.nearToMeText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nearToMeText.setVisibility(View.INVISIBLE);
        }

        // Set only after all views are bound; onClick casts this tag back to the row position.
        viewHolder.itemView.setTag(position);
    }

    private static void resetBackground(View view, Drawable background) {
        // Gives each view its own drawable, built from the constant state captured in the
        // ViewHolder, so views don't share one drawable instance; a null original leaves the view
        // with no background.
        view.setBackground(background == null ? null : background.getConstantState().newDrawable());
    }

    /**
     * The parameter order is downDirection before upDirection, the reverse of the field order.
     * Rebinding all rows redraws both the old and the new current station.
     */
    public void setCurrentStatus(int currentStationNo, boolean downDirection, boolean upDirection) {
        this.currentStationNo = currentStationNo;
        this.upDirection = upDirection;
        this.downDirection = downDirection;
        notifyDataSetChanged();
    }

    /**
     * 标记离我最近的站点
     *
     * @param labelNo
     */
    public void setHighlightLabelNo(int labelNo) {
        this.highlightLabelNo = labelNo;
        // Rebinds every row, so the marker also disappears from the previously highlighted
        // station.
        notifyDataSetChanged();
    }


    /**
     * Looks up each row view once. The four backgrounds are captured at construction, before any
     * bind changes them, so resetBackground always returns to the layout's own drawables.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView stationNoIcon;
        public LinearLayout rightLine;
        public LinearLayout leftLine;
        public StationNameView stationNameView;
        public TextView stationNoText;
        public ImageView busIcon;
        public ImageView busIcon2;
        public TextView nearToMeText;
        public LinearLayout smallStationLayout;
        public View smallStationLeftView;
        public View smallStationRightView;
        public TextView onlineBusCountText;
        public TextView outLineBusCountText;
        public TextView bypassText;
        private final Drawable leftLineBackground;
        private final Drawable rightLineBackground;
        private final Drawable smallStationLeftBackground;
        private final Drawable smallStationRightBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            stationNoIcon = itemView.findViewById(R.id.station_no);
            rightLine = itemView.findViewById(R.id.ll_right_line);
            leftLine = itemView.findViewById(R.id.ll_left_line);
            stationNameView = itemView.findViewById(R.id.station_name);
            stationNoText = itemView.findViewById(R.id.tv_station_no);
            busIcon = itemView.findViewById(R.id.iv_bus);
            busIcon2 = itemView.findViewById(R.id.iv_bus2);
            nearToMeText = itemView.findViewById(R.id.tv_near_to_me);
            smallStationLayout = itemView.findViewById(R.id.ll_small_station);
            ImageView smallStationNoIcon = itemView.findViewById(R.id.station_no_small);
            smallStationLeftView = itemView.findViewById(R.id.small_station_left_view);
            smallStationRightView = itemView.findViewById(R.id.small_station_right_view);
            onlineBusCountText = itemView.findViewById(R.id.iv_bus_online_count);
            outLineBusCountText = itemView.findViewById(R.id.iv_bus_out_line_count);
            bypassText = itemView.findViewById(R.id.tv_bypass);
            leftLineBackground = leftLine.getBackground();
            rightLineBackground = rightLine.getBackground();
            smallStationLeftBackground = smallStationLeftView.getBackground();
            smallStationRightBackground = smallStationRightView.getBackground();
        }
    }

}
