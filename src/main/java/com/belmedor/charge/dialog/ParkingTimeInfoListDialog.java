/*
 * Bottom dialog that lists parking price periods, with a cap amount shown above the list. create()
 * inflates the view, gives the list a new adapter and builds the dialog, so it must run before
 * show() or setCloseListener. setPriceInfos only stores the data, and show() pushes it into the
 * views each time the dialog opens.
 */
package com.belmedor.charge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.ButterKnife;

import com.belmedor.charge.adapter.ParkingTimeInfoListAdapter;
import com.belmedor.charge.model.ParkingPriceInfosBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.ScreenUtils;

import java.util.List;

public class ParkingTimeInfoListDialog {
    public Context context; // dialog上下文
    public Dialog dialog;
    public ParkingTimeInfoListAdapter adapter;

    public ParkingTimeInfoListDialog(Context context) {
        this.context = context;
    }

    public ListView carListView;
    public ImageView closeButton; //关闭按钮
    public TextView maxAmountView; // 最大封顶金额

    public View.OnClickListener closeListener;

    /**
     * Stored by setPriceInfos and read only in show().
     */
    public List<ParkingPriceInfosBean> priceInfos;


    public ParkingTimeInfoListDialog create() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_parking_time_info_list, null);
        ButterKnife.bind(this, inflate);
        inflate.setMinimumWidth(ScreenUtils.getScreenWidth(context));

        closeButton = inflate.findViewById(R.id.iv_close);
        maxAmountView = inflate.findViewById(R.id.tv_max_amount);
        carListView = inflate.findViewById(R.id.car_listview);
        adapter = new ParkingTimeInfoListAdapter(context);
        carListView.setAdapter(adapter);

        dialog = new Dialog(context, R.style.alertDialogStyle);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(inflate);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        // The cap comes from the first entry only, so a max amount of 20 reads 封顶金额：20元. With a
        // null or empty list the list is hidden and the cap text keeps whatever it held before.
        if (adapter != null && priceInfos != null && priceInfos.size() > 0) {
            maxAmountView.setText(TextHelper.newStringBuilder("封顶金额：")
                    .append(priceInfos.get(0).getMaxAmount())
                    .append("元").toString()
            );

            adapter.setList(priceInfos);
            carListView.setVisibility(View.VISIBLE);
        } else {
            carListView.setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * create() sets no listener on the close button, so tapping it does nothing until this is
     * called.
     */
    public ParkingTimeInfoListDialog setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
        closeButton.setOnClickListener(closeListener);
        return this;
    }

    public ParkingTimeInfoListDialog setPriceInfos(List<ParkingPriceInfosBean> priceInfos) {
        this.priceInfos = priceInfos;
        return this;
    }

}
