/*
 * Renders one row per TermimalNewModel item in a list and reuses row views through a ViewHolder
 * stored as each view's tag. getView fills the row from the item at the given position: branch
 * name, parking number, status icon, power, voltage line, fast or slow icon and tag chips. It then
 * wires a tap on the row's main layout to the onClick callback with that position. The callback
 * lives in clickListener, which every row shares, so setClickListener has to be called before a
 * row is tapped.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.TermimalNewModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TerminalListNewAdapter extends AdapterBase<TermimalNewModel> {
    /**
     * Read when a row is clicked, not when it is bound, so a listener set after binding still
     * receives clicks.
     */
    public onClick clickListener;

    public TerminalListNewAdapter(Context context) {
        super(context);
    }

    public void setClickListener(onClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle. The holder is kept as the
        // view's tag so that later calls skip the id lookups.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.list_item_terminal_new_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TermimalNewModel termimalNewModel = getItem(position);
        // Branch name followed by the branch serial number in parentheses.
        holder.tvBranchNo.setText(termimalNewModel.getBranchName() + "(" + termimalNewModel.getBranchSno() + ")");
        // An empty parking number shows as "--" instead.
        holder.tvParkNo.setText(new StringBuilder("").append(StringUtils.isEmpty(termimalNewModel.getParkingNo())?"--":termimalNewModel.getParkingNo()).toString());

        // Statuses 0 to 9 each pick their own icon. Any other value sets no image, so a recycled
        // row keeps the icon of the item it showed before.
        int status = termimalNewModel.getBranchStatus();
        if (status == 0) {
            holder.ivStatues.setImageResource(R.mipmap.image_termina_staus0);
        } else if (status == 1) {
            holder.ivStatues.setImageResource(R.mipmap.image_termina_staus1);
        } else if (status == 2) {
            holder.ivStatues.setImageResource(R.mipmap.image_termina_staus2);
        } else if (status == 3) {
            holder.ivStatues.setImageResource(R.mipmap.image_termina_staus3);
        } else if (status == 4) {
            holder.ivStatues.setImageResource(R.mipmap.image_termina_staus4);
        } else if (status == 5) {
            holder.ivStatues.setImageResource(R.mipmap.image_termina_staus5);
        } else if (status == 6) {
            holder.ivStatues.setImageResource(R.mipmap.image_termina_staus6);
        } else if (status == 7) {
            holder.ivStatues.setImageResource(R.mipmap.image_termina_staus7);
        } else if (status == 8) {
            holder.ivStatues.setImageResource(R.mipmap.image_termina_staus8);
        } else if (status == 9) {
            holder.ivStatues.setImageResource(R.mipmap.image_termina_staus9);
        }

        holder.tvPower.setText(termimalNewModel.getBbPower());

        String notes = "";
        switch (termimalNewModel.getBmsPowerType()) {
            case 1:
                notes = "";
                break;
            case 2:
                notes = "";
                break;
            case 3:
                notes = "";
                break;
            case 255:
                notes = "";
                break;
        }

        if (StringUtils.isEmpty(notes)) {
            holder.tvLower.setText(termimalNewModel.getVoltageLowerLimits() + "" + termimalNewModel.getVoltageUpperLimits() + "");
        } else {
            holder.tvLower.setText(termimalNewModel.getVoltageLowerLimits() + "" + termimalNewModel.getVoltageUpperLimits() + "" + notes + "");
        }
        // The voltage line is hidden when either limit is 0 and shown otherwise. For example,
        // lower 200 with upper 0 gives GONE. A recycled row's visibility is reset on every bind.
        if (termimalNewModel.getVoltageLowerLimits() == 0 || termimalNewModel.getVoltageUpperLimits() == 0) {
            holder.tvLower.setVisibility(View.GONE);
        } else {
            holder.tvLower.setVisibility(View.VISIBLE);
        }
        // Collects at most one chip for the charger type (0 to 8) and one for the national
        // standard value (1, 2, 3 or 255). Values outside those cases add nothing.
        List<String> tags = new ArrayList<>();
        tags.clear();
        switch (termimalNewModel.getChargerType()) {
            case 0:
                tags.add("");
                break;
            case 1:
                tags.add("");
                break;
            case 2:
                tags.add("直流动态功率-快充");
                break;
            case 3:
                tags.add("");
                break;
            case 4:
                tags.add("");
                break;
            case 5:
                tags.add("");
                break;
            case 6:
                tags.add("");
                break;
            case 7:
                tags.add("");
                break;
            case 8:
                tags.add("");
                break;
        }

        // Both branches make the icon visible and differ only in the image: fast for a value of 1,
        // slow for anything else.
        if (termimalNewModel.getIsFastCharge() == 1) {
            holder.ivChargeType.setVisibility(View.VISIBLE);
            holder.ivChargeType.setImageResource(R.mipmap.image_charge_fast);
        } else {
            holder.ivChargeType.setVisibility(View.VISIBLE);
            holder.ivChargeType.setImageResource(R.mipmap.image_charge_slow);
        }

        switch (termimalNewModel.getNewNationalStandard()) {
            case 1:
                tags.add("");
                break;
            case 2:
                tags.add("");
                break;
            case 3:
                tags.add("");
                break;
            case 255:
                tags.add("");
                break;
        }
        // Old chips are removed only when there is something to add, so a row whose item matched
        // no case keeps the chips of its previous item.
        if (tags.size() > 0) {
            holder.tagLayout.removeAllViews();
            for (String tag : tags) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tags, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_tags);
                textView.setText(tag);
                holder.tagLayout.addView(view);
            }
        }
        tags.clear();

        // A new listener is attached on every bind so that the captured position matches the item
        // this recycled row now shows.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick2(position);
            }
        });
        return convertView;
    }


    /**
     * Holds the row's views. ButterKnife.bind in the constructor fills the annotated fields.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_statues)
        public ImageView ivStatues;
        @BindView(R.id.iv_charge_type)
        public ImageView ivChargeType;
        @BindView(R.id.tv_branch_no)
        public TextView tvBranchNo;
        @BindView(R.id.tv_park_no)
        public TextView tvParkNo;
        @BindView(R.id.tv_power)
        public TextView tvPower;
        @BindView(R.id.tv_lower)
        public TextView tvLower;
        @BindView(R.id.tag_layout)
        public LinearLayout tagLayout;
        @BindView(R.id.main_layout)
        public LinearLayout mainLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for a tap on a row, given the row's position in the adapter.
     */
    public interface onClick {
        void onItemClick2(int pos);
    }

}
