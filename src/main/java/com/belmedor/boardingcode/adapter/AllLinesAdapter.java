/*
 * List adapter for bus lines with a check box on each row. The user may tick at most three lines.
 * Ticked lines are kept in checkedItems, keyed by list position. getView builds or reuses a row,
 * restores its tick from that map, and installs a click handler that updates the map.
 * markCheckedLines pre-ticks lines by matching line codes against the adapter's list, so that list
 * must be loaded before it is called. getSelectedLines turns the map into a list for the caller.
 */
package com.belmedor.boardingcode.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.LinesModel;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllLinesAdapter extends AdapterBase<LinesModel> {
    /**
     * This list is reused rather than rebuilt. Each getSelectedLines call clears and refills this
     * same instance, so a list returned earlier changes under its holder.
     */
    public List<LinesModel> selectedLines = new ArrayList<>();

    public AllLinesAdapter(Context context) {
        super(context);
    }

    public List<LinesModel> getSelectedLines() {

        selectedLines.clear();
        // Values come out in HashMap order, not list-position order. Positions 4, 0 and 2 may be
        // returned in any sequence.
        for (LinesModel model : checkedItems.values()) {
            selectedLines.add(model);
        }
        return selectedLines;
    }

    // checked lines keyed by list position
    public Map<Integer, LinesModel> checkedItems = new HashMap<>();

    public class ViewHolder {
        @BindView(R.id.common_lines_name)
        public TextView lineName;
        @BindView(R.id.check_common_line)
        public CheckBox checkLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Rows are recycled. A fresh row gets a new holder stored in its tag, and a reused row
        // takes back the holder it already carries.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_common_lines_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LinesModel item = getItem(position);
        holder.lineName.setText(item.getLineName());
        // The position is stored on the check box so the click handler can use it as the map key.
        // The handler is replaced on every bind, so it always captures this row's item and holder.
        holder.checkLine.setTag(position);
        holder.checkLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the check box has already toggled, so isChecked is the
                // new state.
                if (holder.checkLine.isChecked()) {
                    // Limit of three. With positions 1, 5 and 7 already stored, ticking a fourth
                    // row finds size 3, shows the toast and unticks the box, leaving the map
                    // unchanged.
                    if (checkedItems.size() < 3) {
                        // Skips a position that is already stored, so a duplicate tick does not
                        // overwrite the entry.
                        if (!checkedItems.containsKey(holder.checkLine.getTag())) {
                            checkedItems.put((Integer) holder.checkLine.getTag(), item);
                        }
                    } else {
                        ToastUtils.showCSToast("只允许设置三条常用线路！");
                        holder.checkLine.setChecked(false);
                    }
                } else {
                    checkedItems.remove((Integer) holder.checkLine.getTag());
                }
            }
        });
        // The tick is always set from the map, because a recycled row still shows the previous
        // row's state. setChecked does not fire the OnClickListener, so this leaves the map alone.
        if (checkedItems.containsKey(position)) {
            holder.checkLine.setChecked(true);
        } else {
            holder.checkLine.setChecked(false);
        }

        return convertView;
    }

    /**
     * A null or empty list does nothing, not even a refresh. Each incoming line is compared by
     * line code against every adapter item. If incoming code "A" matches position 2, that item is
     * marked checked and stored as checkedItems {2: item}. Several positions sharing a code are
     * all stored.
     */
    public void markCheckedLines(List<LinesModel> list) {
        if (list != null && list.size() > 0) {
            Log.e("---list---", list.toString());
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < getList().size(); j++) {
                    if (getList().get(j).getLineCode().equals(list.get(i).getLineCode())) {
                        getList().get(j).setChecked(true);
                        checkedItems.put(j, getList().get(j));
                    }
                }
            }
            // Redraws the rows so that getView picks up the newly stored positions and shows their
            // ticks.
            notifyDataSetChanged();
        }
    }
}
