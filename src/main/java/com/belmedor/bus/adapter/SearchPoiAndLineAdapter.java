/*
 * Fills one search-result row per item in a reusable list view, picking an icon from the item's
 * type, showing its name, and optionally showing a per-row clear icon. Rows are recycled: a new
 * row is inflated and given a ViewHolder only when none is passed in. Taps on the clear icon go to
 * the listener set through setClearListener, with the row's position. The showClear flag applies
 * to every row, so callers set it before the list redraws.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.bus.R;
import com.belmedor.bus.model.PoisBean;
import com.belmedor.library.util.adapter.AdapterBase;

public class SearchPoiAndLineAdapter extends AdapterBase<PoisBean> {
    /**
     * Shared by all rows; read each time a row is bound rather than stored per row.
     */
    public boolean showClear = false;
    public BtnOnClisk clearListener;

    public SearchPoiAndLineAdapter(Context context) {
        super(context);
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_search_line_poi, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoisBean info = getItem(position);
        // Any type other than 1, 2 or 3 leaves the icon untouched, so a recycled row keeps
        // whatever image it showed before.
        switch (info.getType()) {
            case 1:
                //线路
                if (getContext().getPackageName().equals("com.belmedor.tmbus.changchunxing")) {
                    if (info.getLineType() == 1) {
                        holder.icon.setImageResource(R.mipmap.icon_bus_changchun1);
                    } else {
                        holder.icon.setImageResource(R.mipmap.image_bus_line);
                    }
                } else {
                    holder.icon.setImageResource(R.mipmap.image_bus_line);
                }
                break;
            case 2:
                //站点
                holder.icon.setImageResource(R.mipmap.image_bus_site);
                break;
            case 3:
                //地点
                holder.icon.setImageResource(R.mipmap.image_bus_poi);
                break;
        }
        holder.lineNo.setText(info.getName());
        if (showClear == true) {
            holder.clearIcon.setVisibility(View.VISIBLE);
        } else {
            holder.clearIcon.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind so a recycled row reports its current position,
        // not the one it was first created for.
        holder.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setClearListener must have been called before a clear icon can be tapped.
                clearListener.ClearHistory(position);
            }
        });
        return convertView;
    }

    public void setClearListener(BtnOnClisk clearListener) {
        this.clearListener = clearListener;
    }

    public interface BtnOnClisk {
        public void ClearHistory(int i);
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView lineNo;
        public ImageView clearIcon;

        public ViewHolder(View convertView) {
            icon = (ImageView) convertView.findViewById(R.id.iv_search_image);
            clearIcon = (ImageView) convertView.findViewById(R.id.iv_clear_image);
            lineNo = (TextView) convertView.findViewById(R.id.periphera_line_no);
        }
    }
}
