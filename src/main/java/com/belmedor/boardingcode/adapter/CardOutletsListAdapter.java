/*
 * List adapter for card service outlets. Rows are recycled through a ViewHolder kept in the row
 * tag. Each row shows the outlet's name and address, plus an optional line combining opening hours
 * and contact number. Tapping the location icon parses the outlet's coordinates and opens a bottom
 * dialog. That dialog offers whichever of three map apps are installed, each button handing the
 * outlet name and coordinates to a ThirdMapsUtil click handler.
 */
package com.belmedor.boardingcode.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.CardOutletsModel;
import com.belmedor.boardingcode.util.ThirdMapsUtil;
import com.belmedor.library.util.adapter.AdapterBase;

public class CardOutletsListAdapter extends AdapterBase<CardOutletsModel> {

    public CardOutletsListAdapter(Context context) {
        super(context);
    }

    public class ViewHolder {
        @BindView(R.id.tv_outlet_name)
        public TextView tvOutletName;
        @BindView(R.id.tv_outlet_address)
        public TextView tvOutletAddress;
        @BindView(R.id.iv_location)
        public ImageView ivOutletLocation;
        @BindView(R.id.tv_outlet_work_date)
        public TextView tvWorkTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_outlets_list_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CardOutletsModel outlet = getItem(position);
        // Any exception while binding is printed and swallowed. The row is still returned,
        // possibly only partly filled.
        try {
            holder.tvOutletName.setText(outlet.getOutletsName());
            holder.tvOutletAddress.setText(outlet.getOutletsAddress());
            // Each part is added only when non-null and non-empty. With hours "8:00-17:00" and no
            // contact number, only the hours part with its trailing spaces is shown.
            String strTime="";
            if (outlet.getWorkTime()!=null && !outlet.getWorkTime().equals("")){
                strTime = "营业时间："+outlet.getWorkTime()+"   ";
            }
            if (outlet.getContactNum()!=null && !outlet.getContactNum().equals("")){
                strTime = strTime + "联系方式："+outlet.getContactNum();
            }
            holder.tvWorkTime.setText(strTime);
            // This repeats the two emptiness tests, so the line is visible exactly when strTime is
            // non-empty. It is hidden otherwise so that a recycled row does not show old text.
            if ((outlet.getWorkTime()!=null && !outlet.getWorkTime().equals("")) || (outlet.getContactNum()!=null && !outlet.getContactNum().equals(""))){
                holder.tvWorkTime.setVisibility(View.VISIBLE);
            }else {
                holder.tvWorkTime.setVisibility(View.GONE);
            }

            //定位
            holder.ivOutletLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getContext();
                    // A missing or non-numeric lng or lat is caught here at click time, and no
                    // dialog is shown.
                    double lng;
                    double lat;
                    try {
                        lng = Double.valueOf(outlet.getLng());
                        lat = Double.valueOf(outlet.getLat());
                    } catch (NumberFormatException | NullPointerException e) {
                        e.printStackTrace();
                        return;
                    }
                    String outletsName = outlet.getOutletsName();
                    // Each installed-package check decides whether that map app's button is shown.
                    boolean hasGaode = ThirdMapsUtil.isAppInstalled(context, "com.autonavi.minimap");
                    boolean hasBaidu = ThirdMapsUtil.isAppInstalled(context, "com.baidu.BaiduMap");
                    boolean hasTencent = ThirdMapsUtil.isAppInstalled(context, "com.tencent.map");
                    // bottom sheet listing the installed map apps
                    Dialog dialog = new Dialog(context, R.style.BottomDialog);
                    View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_circle, null);
                    TextView tvTips = (TextView) contentView.findViewById(R.id.tips);
                    TextView btnGaode = (TextView) contentView.findViewById(R.id.gaode_btn);
                    TextView btnBaidu = (TextView) contentView.findViewById(R.id.baidu_btn);
                    TextView btnTencent = (TextView) contentView.findViewById(R.id.tencent_btn);
                    btnGaode.setVisibility(hasGaode ? View.VISIBLE : View.GONE);
                    btnBaidu.setVisibility(hasBaidu ? View.VISIBLE : View.GONE);
                    btnTencent.setVisibility(hasTencent ? View.VISIBLE : View.GONE);
                    // With no map app installed, all three buttons are hidden and only the cancel
                    // button remains under the tips text.
                    if (!hasGaode && !hasBaidu && !hasTencent) {
                        tvTips.setText("\u60a8\u6ca1\u6709\u5b89\u88c5\u9ad8\u5fb7\u3001\u767e\u5ea6\u548c\u817e\u8baf\u5730\u56feAPP\uff0c\u65e0\u6cd5\u4f7f\u7528\u5730\u56fe\u670d\u52a1");
                    } else {
                        tvTips.setText("\u68c0\u6d4b\u5230\u60a8\u624b\u673a\u652f\u6301\u4ee5\u4e0b\u5730\u56fe\u670d\u52a1");
                        // the last visible button gets the bottom background
                        if (!hasTencent) {
                            // With Tencent installed, no background is changed. Otherwise the
                            // bottom selector goes to Baidu, or to Gaode when Baidu is also
                            // missing; with only Gaode installed, Gaode gets it.
                            if (hasBaidu) {
                                btnBaidu.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                            } else if (hasGaode) {
                                btnGaode.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                            }
                        }
                    }
                    TextView btnCancel = (TextView) contentView.findViewById(R.id.cancle_btn);
                    // Each handler receives the dialog, the outlet name and the parsed
                    // coordinates. Listeners are also set on hidden buttons, but a GONE view
                    // cannot be tapped.
                    btnGaode.setOnClickListener(new ThirdMapsUtil.GaodeMapClick(dialog, context, outletsName, lng, lat));
                    btnBaidu.setOnClickListener(new ThirdMapsUtil.BaiduMapClick(dialog, context, outletsName, lng, lat));
                    btnTencent.setOnClickListener(new ThirdMapsUtil.TencentMapClick(dialog, context, outletsName, lng, lat));
                    btnCancel.setOnClickListener(new ThirdMapsUtil.CancelClick(dialog));
                    dialog.setContentView(contentView);
                    // The layout params are read only after setContentView has attached the view,
                    // because a view inflated with a null parent has none before that. The width
                    // is then set to the full screen width.
                    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                    layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
                    contentView.setLayoutParams(layoutParams);
                    // The dialog sits at the bottom with its own animation style, and closes when
                    // touched outside.
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
