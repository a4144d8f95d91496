/*
 * Bottom dialog that lets the user pick a charging mode from tabs, type the value for that mode
 * and confirm it. create() inflates the layout and assigns the views, so it must run before the
 * setters, show() or the pay listener, which all use those views. setChargeTypes fills the tabs
 * and keeps chargeType on the selected bean, and updateInputState reshapes the input for that
 * bean's index. The pay button writes the typed value into the bean before handing it to the
 * ReturnPayType callback.
 */
package com.belmedor.charge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belmedor.charge.model.ChargeTypeBean;
import com.belmedor.tmbus.utils.TabEntity;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择充电类型的对话框
 */
public class CheckChargeTypeDialog {

    /**
     * Bean of the selected tab; set by setChargeTypes and by tab clicks, and filled with the typed
     * value when pay is pressed.
     */
    public ChargeTypeBean chargeType;
    public Dialog dialog;
    public Context context;
    public ImageView closeImage;

    public TextView accountBalanceView; // 账户余额
    public CommonTabLayout tabLayout; // 充电类型列表
    public EditText inputEdit; // 输入部分
    public TextView unitView;  // 显示单位部分
    public TextView payButton; // 立即充电

    /**
     * Tab entries built from the bean names and handed to the tab layout; they share the
     * charge-type list's order.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();


    public CheckChargeTypeDialog(Context context) {
        this.context = context;
    }

    public CheckChargeTypeDialog create() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.check_charge_type_layout, null);
        // Stretches the content to at least the screen width so the dialog fills the bottom edge.
        inflate.setMinimumWidth(ScreenUtils.getScreenWidth(context));
        closeImage = inflate.findViewById(R.id.image_close);
        accountBalanceView = inflate.findViewById(R.id.tv_account_balance);
        tabLayout = inflate.findViewById(R.id.tl_3);
        inputEdit = inflate.findViewById(R.id.et_input);
        unitView = inflate.findViewById(R.id.tv_unit);
        payButton = inflate.findViewById(R.id.pay_btn);

        closeImage.setOnClickListener(new CloseClickListener(this));

        dialog = new Dialog(context, R.style.alertDialogStyle);
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);
        dialog.setContentView(inflate);
        return this;
    }


    /**
     * Receives the chosen bean once the pay button accepts the input; for index 3 its data holds
     * the amount in fen.
     */
    public interface ReturnPayType {
        void onPayTypeChosen(ChargeTypeBean type);
    }

    /**
     * Resets the input for the current bean's index. Every case clears the text; index 0 disables
     * the field and blanks the unit, while 1 to 4 enable it with a hint and a unit. Any other
     * index leaves the views as they were.
     */
    public void updateInputState() {
        switch (chargeType.getIndex()) {
            // 类型序号0：充满，1：定时，2：定百分比，3：定金额，4：定电量
            case 0:
                inputEdit.setEnabled(false);
                unitView.setText("");
                inputEdit.setText("");
                inputEdit.setHint("车辆充满为止");
                break;
            case 1:
                inputEdit.setEnabled(true);
                inputEdit.setText("");
                inputEdit.setHint("请输入充电时长");
                unitView.setText("分钟");
                break;
            case 2:
                inputEdit.setEnabled(true);
                inputEdit.setText("");
                inputEdit.setHint("请输入充电百分比");
                unitView.setText("%");
                break;
            case 3:
                inputEdit.setEnabled(true);
                inputEdit.setText("");
                inputEdit.setHint("请输入充电金额");
                unitView.setText("元");
                break;
            case 4:
                inputEdit.setEnabled(true);
                inputEdit.setText("");
                inputEdit.setHint("请输入充电量");
                unitView.setText("kwh");
                break;
        }
    }

    public void show() {
        dialog.show();
    }

    public CheckChargeTypeDialog setAccountBalance(String amount) {
        accountBalanceView.setText(amount);
        return this;
    }

    /**
     * Needs a non-empty list, because the first bean becomes the selection before any tab is
     * clicked and get(0) throws on an empty list. Tab position maps straight to the list index, so
     * the list order is the tab order.
     */
    public CheckChargeTypeDialog setChargeTypes(final List<ChargeTypeBean> chargeTypes) {
        chargeType = chargeTypes.get(0);
        updateInputState();

        for (int i = 0; i < chargeTypes.size(); i++) {
            tabEntities.add(new TabEntity(chargeTypes.get(i).getName(), R.mipmap.dot, R.mipmap.dot));
        }
        tabLayout.setTabData(tabEntities);
        // At most four tabs share the screen width. On a 1080 px screen, 3 types give 360 px per
        // tab and 6 types give 270 px; the pixel width is converted to dp for setTabWidth.
        int showSize = chargeTypes.size() < 4 ? chargeTypes.size() : 4;
        int width = ScreenUtils.getScreenWidth(context) / showSize;
        tabLayout.setTabWidth(ScreenUtils.px2dp(context, width));
        tabLayout.setIndicatorWidth(50);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                chargeType = chargeTypes.get(position);
                updateInputState();
            }
        });
        return this;
    }

    /**
     * Index 0 needs no input and passes the bean to the callback unchanged; every other index
     * needs text in the field.
     */
    public CheckChargeTypeDialog setOnPayListener(final ReturnPayType payListener) {
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chargeType.getIndex() == 0) {
                    payListener.onPayTypeChosen(chargeType);
                } else {
                    // Empty text shows a toast naming the mode and returns before dismiss, so the
                    // dialog stays open. Otherwise index 3 turns yuan into whole fen (12.345 × 100
                    // = 1234.5, rounded HALF_UP to 1235), and the other indexes store the raw
                    // text.
                    if (TextHelper.isTextEmpty(inputEdit)) {
                        ToastUtils.showCSToast(TextHelper.newStringBuilder("请输入充电")
                                .append(chargeType.getName()).toString());
                        return;
                    } else {
                        //chargeType index = 3 定金额
                        if (chargeType.getIndex() == 3) {
                            //金额单位是分
                            chargeType.setData(new BigDecimal(inputEdit.getText().toString())
                                    .multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toString());
                        } else {
                            chargeType.setData(inputEdit.getText().toString());
                        }
                        payListener.onPayTypeChosen(chargeType);
                    }
                }
                // Reached only after the callback has run; the empty-input branch returns before
                // it.
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Holds the dialog in an explicit field; closing dismisses without calling the pay callback.
     */
    static class CloseClickListener implements View.OnClickListener {
        public final CheckChargeTypeDialog checkChargeTypeDialog;

        public CloseClickListener(CheckChargeTypeDialog checkChargeTypeDialog) {
            this.checkChargeTypeDialog = checkChargeTypeDialog;
        }

        @Override
        public void onClick(View view) {
            checkChargeTypeDialog.dialog.dismiss();
        }
    }
}
