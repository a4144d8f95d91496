/*
 * Bottom-anchored, screen-wide dialog that lists BusinessCarTypeModel items with close and confirm
 * actions. Calls must come in order: build first, then setClickListener, which needs the views
 * that build creates. setCarTypes can be called any time before showDialog. showDialog loads the
 * list into the adapter. With more than three types, it fixes the list height to the first three
 * rows plus their dividers, so the remaining rows scroll.
 */
package com.belmedor.tmbus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.adapter.CheckCarTypeListAdapter;
import com.belmedor.tmbus.model.BusinessCarTypeModel;

import java.util.List;

public class CheckCarTypeDialog {
    public Context context;
    public Dialog dialog;
    public TextView closeView;
    public ListView carListView;
    public TextView sureView;
    public List<BusinessCarTypeModel> carTypes;
    public CheckCarTypeListAdapter listAdapter;

    public CheckCarTypeDialog(Context context) {
        this.context = context;
    }

    /**
     * The layout is inflated with no parent, so the root gets the screen width as its minimum
     * width to span the dialog horizontally.
     */
    public CheckCarTypeDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_check_car_type, null);
        view.setMinimumWidth(ScreenUtils.getScreenWidth(context));
        closeView = (TextView) view.findViewById(R.id.tv_close);
        carListView = (ListView) view.findViewById(R.id.car_listview);
        sureView = (TextView) view.findViewById(R.id.tv_sure);
        listAdapter = new CheckCarTypeListAdapter(context);
        carListView.setAdapter(listAdapter);
        dialog = new Dialog(context, R.style.alertDialogStyle);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(view);
        return this;
    }

    public CheckCarTypeDialog setCarTypes(List<BusinessCarTypeModel> carTypes) {
        this.carTypes = carTypes;
        return this;
    }

    /**
     * Close and confirm both forward to the same listener, which can tell them apart by the view
     * it receives, and then dismiss the dialog.
     */
    public CheckCarTypeDialog setClickListener(final View.OnClickListener clickListener) {
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(view);
                dialog.dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void showDialog() {
        // If build or setCarTypes was not called first, the list is left untouched, but the dialog
        // is still shown.
        if (listAdapter != null && carTypes != null) {
            listAdapter.setList(carTypes);
            //重新计算ListView的高度
            if (carTypes.size() > 3) {
                ListView listView = carListView;
                ListAdapter listAdapter = listView.getAdapter();
                if (listAdapter != null) {
                    int totalHeight = 0;
                    int size = 3;
                    for (int i = 0; i < size; i++) {
                        // Each of the first three rows is built and measured with spec 0
                        // (UNSPECIFIED) to get its natural height.
                        View listItem = listAdapter.getView(i, null, listView);
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = listView.getLayoutParams();
                    // For example, three 60px rows with a 2px divider give 180 + 2*2 = 184px.
                    params.height = totalHeight + (listView.getDividerHeight() * (size - 1));
                    listView.setLayoutParams(params);
                }
            }
        }
        dialog.show();
    }
}
