/*
 * Renders a transfer route as a vertical list in which each row is either a walking leg or a bus
 * leg of a TransferDetailModel. getView picks the markers and connector visibility from the row's
 * position (first, last or middle) and from whether this row and the one before it walk. It then
 * fills either the walking panel or the bus panel. Bus rows of line type 0 carry a collapsible
 * stop list backed by a nested adapter. Toggling it measures that list with measureListViewHeight
 * and reports the height to an optional stationOnclick listener set through setStationListener.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.util.AMapUtil;
import com.belmedor.bus.R;
import com.belmedor.bus.activity.BusLineDetailActivity;
import com.belmedor.bus.model.TransferDetailModel;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.widget.MyListView;

public class TransferDetailListAdapter extends AdapterBase<TransferDetailModel.ItemsBean> {
    /**
     * Used to build the nested stop-list adapter for bus rows.
     */
    public Context adapterContext;

    public TransferDetailListAdapter(Context context) {
        super(context);
        adapterContext=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new row is inflated, and its holder stored as the tag, only when no
        // old row is offered. Every visibility below must therefore be assigned in each branch, or
        // a recycled row keeps the previous item's state.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_transfer_walk_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TransferDetailModel.ItemsBean item = getItem(position);

        // The first row starts at the route origin, so its upper marker is always the start pin
        // and the top connector view is hidden.
        if (position == 0) {//起点上车站点就是起点
            holder.view.setVisibility(View.GONE);
            holder.ivUpStation.setImageResource(R.mipmap.image_transfer_location_start);
            // With a single leg, the same row also ends the route, so the lower marker becomes the
            // end pin whether the leg walks or rides.
            if (getCount() == 1) {//是第一个也是最后一个
                holder.ivDownStation.setImageResource(R.mipmap.image_transfer_location_end);
                holder.ivDownStation.setVisibility(View.VISIBLE);
                holder.downStationEndName.setVisibility(View.VISIBLE);

            } else {
                //车站的结束车站
                if (item.isIsWalking()) {//步行
                    holder.ivDownStation.setVisibility(View.GONE);
                    holder.downStationEndName.setVisibility(View.GONE);
                } else {//公交

                    holder.ivDownStation.setImageResource(R.drawable.transfer_station_bg);
                    holder.ivDownStation.setVisibility(View.VISIBLE);
                    holder.downStationEndName.setVisibility(View.VISIBLE);
                }
            }
            // The same-station strip compares a row with the one before it, and the first row has
            // none, so the strip is always hidden here.
            holder.sameStationLayout.setVisibility(View.GONE);
            holder.ivUpStation.setVisibility(View.VISIBLE);
            holder.upStationName.setVisibility(View.VISIBLE);
        } else if (position == getCount() - 1) {//该条为最后一条数据，比较特殊
            holder.view.setVisibility(View.VISIBLE);
            holder.ivUpStation.setImageResource(R.drawable.transfer_station_bg);
            holder.ivDownStation.setImageResource(R.mipmap.image_transfer_location_end);
            holder.ivDownStation.setVisibility(View.VISIBLE);
            holder.downStationEndName.setVisibility(View.VISIBLE);

            if (item.isIsWalking()) {//步行
                holder.ivUpStation.setVisibility(View.GONE);
                holder.upStationName.setVisibility(View.GONE);
            } else {//公交
                holder.ivUpStation.setVisibility(View.VISIBLE);
                holder.upStationName.setVisibility(View.VISIBLE);
            }
            // The same-station strip appears only between two consecutive bus legs where the
            // earlier leg's getIfDownMakerType() is 2. For example, a type 2 bus leg followed by a
            // bus leg shows it. A type 2 bus leg followed by a walk, or any leg after a walk,
            // hides it.
            int befor_position = position - 1;

            if (getItem(befor_position).getIfDownMakerType() == 2 && !getItem(befor_position).isIsWalking()
                    && !item.isIsWalking()) {
                holder.sameStationLayout.setVisibility(View.VISIBLE);
            } else {
                holder.sameStationLayout.setVisibility(View.GONE);
            }
        } else {//中间部分
            holder.view.setVisibility(View.GONE);
            holder.ivUpStation.setImageResource(R.drawable.transfer_station_bg);
            holder.ivDownStation.setImageResource(R.drawable.transfer_station_bg);
            // Middle walking rows hide both markers and both names, leaving only the walking panel
            // between the neighbouring rows.
            if (item.isIsWalking()) {//步行
                holder.ivUpStation.setVisibility(View.GONE);
                holder.ivDownStation.setVisibility(View.GONE);
                holder.upStationName.setVisibility(View.GONE);
                holder.downStationEndName.setVisibility(View.GONE);
            } else {//公交
                holder.ivUpStation.setVisibility(View.VISIBLE);
                holder.ivDownStation.setVisibility(View.VISIBLE);
                holder.upStationName.setVisibility(View.VISIBLE);
                holder.downStationEndName.setVisibility(View.VISIBLE);
            }
            int befor_position = position - 1;
            if (getItem(befor_position).getIfDownMakerType() == 2 && !getItem(befor_position).isIsWalking()
                    && !item.isIsWalking()) {
                holder.sameStationLayout.setVisibility(View.VISIBLE);
            } else {
                holder.sameStationLayout.setVisibility(View.GONE);
            }
        }


        if (item.isIsWalking()) {//步行
            // Empty stop names on a walking leg fall back to the fixed label for the user's own
            // position.
            holder.upStationName.setText(TextUtils.isEmpty(item.getStartStopName()) ? "我的位置" : item.getStartStopName());
            holder.downStationEndName.setText(TextUtils.isEmpty(item.getEndStopName()) ? "我的位置" : item.getEndStopName());
            holder.walkLayout.setVisibility(View.VISIBLE);
            holder.busLayout.setVisibility(View.GONE);

            // The distance is truncated to whole metres, so 153.7 gives 步行153米. A non-empty
            // duration of 5 appends  (5分钟).
            if(StringUtils.isEmpty(item.getDuration())){
                holder.tvWalkDistance.setText(TextHelper.newStringBuilder("步行").append((int) item.getDistance()).append("米").toString());
            }else{
                holder.tvWalkDistance.setText(TextHelper.newStringBuilder("步行").append((int) item.getDistance()).append("米  (")
                        .append(item.getDuration()).append("分钟)").toString());
            }

            // The listener is replaced on every bind, so a recycled row navigates for its current
            // item. Each point is passed with its Y value before its X value. Both
            // getStartPosition and getEndPosition are dereferenced on tap, so they must not be
            // null.
            holder.tvWalkTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AMapUtil.navigateWalking(getContext(),item.getStartPosition().getY(),item.getStartPosition().getX(),item.getStartStopName(),
                            item.getEndPosition().getY(),item.getEndPosition().getX(),item.getEndStopName());
                }
            });
        } else {//公交
            holder.walkLayout.setVisibility(View.GONE);
            holder.busLayout.setVisibility(View.VISIBLE);

            holder.tvLineName.setText(item.getName());
            holder.tvLineEndStationName.setText(item.getToStation());
            // The count shown is one less than getPassStopCount(), so 5 passed stops reads 乘坐4站.
            holder.tvStationNumber.setText(TextHelper.newStringBuilder("乘坐").append(item.getPassStopCount() - 1).append("站").toString());
            holder.upStationName.setText(item.getStartStopName() + "上车");
            holder.downStationEndName.setText(item.getEndStopName() + "下车");

            if (item.getLineType() == 0) {  //lineType为0时展示首末班时间及站点列表展开按钮
                holder.ivStationDetailDown.setVisibility(View.VISIBLE);
                // Both times are required. If either is empty, the time line is hidden rather than
                // shown half-filled.
                if (StringUtils.isEmpty(item.getFirstTime()) || StringUtils.isEmpty(item.getLastTime())) {
                    holder.tvBusTime.setVisibility(View.GONE);
                } else {

                    holder.tvBusTime.setText(TextHelper.newStringBuilder("首班").append(item.getFirstTime()).append("      末班").append(item.getLastTime()).toString());
                    holder.tvBusTime.setVisibility(View.VISIBLE);
                }
                // The collapsed state and the down arrow are restored on every bind, so a recycled
                // row never keeps another leg's expanded list.
                holder.stationLayoutAll.setVisibility(View.GONE);
                holder.ivStationDetailDown.setImageResource(R.mipmap.image_transfer_down);
                // A new stop-list adapter is created on each bind, attached, and then filled from
                // getStationNames().
                AdapterBase<String> adapter = new TransferStationDetailListAdapter(adapterContext);
                holder.listview.setAdapter(adapter);
                adapter.setList(item.getStationNames());
            }else{
                holder.ivStationDetailDown.setVisibility(View.GONE);
                holder.tvBusTime.setVisibility(View.GONE);
                holder.stationLayoutAll.setVisibility(View.GONE);
            }

            // The listener is set on all bus rows but acts only for line type 0.
            holder.stationNumberLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getLineType()==0) {//lineType为0时才可展开收起站点列表
                    // The height is measured before the visibility flips, and the same value is
                    // sent for both expanding and collapsing. The listener therefore receives the
                    // full list height and must track the direction itself.
                    int  height=measureListViewHeight(holder.listview);
                        if (holder.stationLayoutAll.getVisibility() == View.GONE) {
                            holder.stationLayoutAll.setVisibility(View.VISIBLE);
                            holder.ivStationDetailDown.setImageResource(R.mipmap.image_transfer_up);

                            if (stationListener!=null){
                                stationListener.onStationToggled(height);
                            }
                        } else {
                            holder.stationLayoutAll.setVisibility(View.GONE);
                            holder.ivStationDetailDown.setImageResource(R.mipmap.image_transfer_down);

                            if (stationListener!=null){
                                stationListener.onStationToggled(height);
                            }
                        }
                    }
                }
            });

            holder.tvLineName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Line detail opens only when an alias exists and the line type is not 1.
                    // labelNo is the start index plus one, so 0 becomes 1.
                    if (!StringUtils.isEmpty(item.getLineAliasName()) && item.getLineType()!=1) {
                        Intent intent = new Intent(getContext(), BusLineDetailActivity.class);
                        intent.putExtra("lineNo", item.getLineAliasName());
                        intent.putExtra("name", item.getName());
                        intent.putExtra("labelNo", item.getStartIndex() + 1);
                        intent.putExtra("isUpDown", item.getIsUpDown());
                        getContext().startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * These fields are filled by ButterKnife.bind in the constructor. They are public because the
     * binding class assigns them directly. Each id must exist in adapter_transfer_walk_list.
     */
    public class ViewHolder {
        @BindView(R.id.iv_up_station)
        public ImageView ivUpStation;
        @BindView(R.id.up_station_name)
        public TextView upStationName;
        @BindView(R.id.tv_walk_distance)
        public TextView tvWalkDistance;
        @BindView(R.id.tv_walk_transfer)
        public TextView tvWalkTransfer;
        @BindView(R.id.walk_layout)
        public LinearLayout walkLayout;
        @BindView(R.id.tv_line_name)
        public TextView tvLineName;
        @BindView(R.id.tv_line_end_station_name)
        public TextView tvLineEndStationName;
        @BindView(R.id.tv_station_number)
        public TextView tvStationNumber;
        @BindView(R.id.iv_station_detail_down)
        public ImageView ivStationDetailDown;
        @BindView(R.id.station_number_layout)
        public LinearLayout stationNumberLayout;
        @BindView(R.id.tv_bus_time)
        public TextView tvBusTime;
        @BindView(R.id.listview)
        public MyListView listview;
        @BindView(R.id.station_layout_all)
        public LinearLayout stationLayoutAll;
        @BindView(R.id.bus_layout)
        public LinearLayout busLayout;
        @BindView(R.id.iv_down_station)
        public ImageView ivDownStation;
        @BindView(R.id.down_station_name)
        public TextView downStationEndName;
        @BindView(R.id.same_station_layout)
        public LinearLayout sameStationLayout;
        @BindView(R.id.view)
        public View view;

        public ViewHolder(View view) {
           ButterKnife.bind(this, view);
        }

    }

    /**
     * Optional. While it is null, toggling the stop list notifies no one.
     */
    public stationOnclick stationListener=null;

    public void setStationListener( stationOnclick listener) {
        this.stationListener =listener;

    }
    public interface stationOnclick {

        /**
         * Receives the measured full height of the stop list on both expand and collapse.
         */
        void onStationToggled(int height);
    }

    /**
     * Sums the measured height of every item plus the dividers, and also writes that total into
     * the list's layout params, so calling it changes the list's requested height. With no
     * adapter, it returns 0 and leaves the params untouched.
     */
    public  int measureListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }

        int totalHeight = 0;
        // Each item view is created fresh, with no recycled view, and measured with 0 specs, which
        // MeasureSpec treats as unspecified.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between items. For example, 3 items of 40 px with a 2 px divider give
        // 120 + 2*2 = 124. An empty adapter gives 0, because max clamps the -1 to 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度

        return params.height;
    }
}
