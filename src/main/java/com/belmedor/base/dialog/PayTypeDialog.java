/*
 * Shows a full-width dialog anchored at the bottom of the screen, in which the user picks a
 * payment method; the chosen numeric code is then handed to a caller-supplied listener. build()
 * must run first, because it inflates the layout, wires the close button and radio group, styles
 * four radio labels and creates the Dialog, and setMoney, setBalanceText and setOnPayTypeListener
 * all rely on what it creates. The caller then sets the city type and the time-out flag.
 * showPayTypes() reads the city config list, reveals only the radios whose codes are configured
 * for that city, and shows the dialog. Choosing a radio stores its code in selectedPayType, which
 * the pay button reports before dismissing.
 */
package com.belmedor.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.TextHelper;

import com.belmedor.base.R;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.base.util.Contects;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;

import java.util.List;

public class PayTypeDialog {
    public Context context;
    public Dialog dialog;

    public ImageView imageClose;
    public TextView payMoney;
    public TextView payTimeOut;
    public RadioGroup payRadioGroup;
    public RadioButton alipayRadio;
    public RadioButton weChatRadio;
    public RadioButton balanceRadio;
    public RadioButton changshaBankRadio;
    public RadioButton yiPayRadio;
    public RadioButton upPayRadio;
    public TextView payButton;

    /**
     * The span objects are created in build() and reused by setBalanceText(), so that method must
     * not run before build().
     */
    public ForegroundColorSpan darkColorSpan;
    public ForegroundColorSpan greyColorSpan;
    public CharacterStyle bigSizeSpan;
    public CharacterStyle smallSizeSpan;

    /**
     * The six availability flags are only ever set to true, in showPayTypes, and never back to
     * false. A second showPayTypes call on the same instance therefore keeps every method that an
     * earlier call enabled.
     */
    public boolean alipayEnabled = false;//支付宝支付是否可用
    public boolean weChatEnabled = false;//微信支付是否可用
    public boolean balanceEnabled = false;//余额支付是否可用
    public boolean yiPayEnabled = false;//易宝支付是否可用
    public boolean upPayEnabled = false;//UPPay支付是否可用
    public boolean changshaBankEnabled = false;//长沙银行支付是否可用
    /**
     * Read only inside showPayTypes, so setShowTimeOut must be called before it.
     */
    public boolean showTimeOut = false;//是否显示支付超时提示

    /**
     * -1 means nothing has been chosen yet, and the pay button refuses to report it. Otherwise it
     * holds one of the codes 1, 2, 3, 4, 7 or 8 set by the radio-group listener.
     */
    public int selectedPayType = -1;//支付类型
    /**
     * Compared with each config entry's type in showPayTypes, so set it with setCityType before
     * that call.
     */
    public String cityType = "";

    /**
     * Callback that receives the selected code once the user taps the pay button with a method
     * chosen.
     */
    public interface ReturnPayType{
        void onPayTypeSelected(int selectedPayType);
    }

    public PayTypeDialog(Context context){
        this.context = context;
    }

    public PayTypeDialog build(){
        // Inflating with a null parent drops the root's layout_* attributes, so the explicit
        // minimum width of the whole screen makes the content span the full width instead.
        View layout = LayoutInflater.from(context).inflate(R.layout.pay_type_layout,null);
        layout.setMinimumWidth(ScreenUtils.getScreenWidth(context));
        imageClose = layout.findViewById(R.id.image_close);
        payMoney = layout.findViewById(R.id.tv_pay_money);
        payTimeOut = layout.findViewById(R.id.tv_pay_time_out);
        payRadioGroup = layout.findViewById(R.id.pay_rg);
        alipayRadio = layout.findViewById(R.id.alipay_pay_rb);
        weChatRadio = layout.findViewById(R.id.weChat_pay_rb);
        balanceRadio = layout.findViewById(R.id.balance_pay_rb);
        changshaBankRadio=layout.findViewById(R.id.pay_type_changsha_bank_rb);
        yiPayRadio = layout.findViewById(R.id.yi_pay_rb);
        upPayRadio = layout.findViewById(R.id.uppay_rb);
        payButton = layout.findViewById(R.id.pay_btn);
        // Closing only dismisses the dialog; no listener callback fires on this path.
        imageClose.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }); 
        // Maps the checked radio id to its payment code. Any other id, including -1 when the check
        // is cleared, leaves selectedPayType unchanged.
        payRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                //支付类型  1 支付宝 2 微信 3 余额 4 长沙银行 7 易宝支付 8 银联
                if (i == R.id.alipay_pay_rb) {
                    selectedPayType = 1;
                } else if (i == R.id.weChat_pay_rb) {
                    selectedPayType = 2;
                } else if (i == R.id.balance_pay_rb) {
                    selectedPayType = 3;
                } else if (i==R.id.pay_type_changsha_bank_rb){
                    selectedPayType=4;
                } else if (i == R.id.yi_pay_rb) {
                    selectedPayType = 7;
                } else if (i == R.id.uppay_rb) {
                    selectedPayType = 8;
                }
            }
        });

        // The labels come from the inflated layout text and must be long enough for the span
        // ranges below: at least 3 characters for alipayRadio and yiPayRadio, and 4 for
        // weChatRadio and upPayRadio. A shorter label makes setSpan throw
        // IndexOutOfBoundsException.
        SpannableStringBuilder stringText = new SpannableStringBuilder(alipayRadio.getText().toString());
        SpannableStringBuilder stringYiPay = new SpannableStringBuilder(yiPayRadio.getText().toString());
        SpannableStringBuilder stringTextWechat = new SpannableStringBuilder(weChatRadio.getText().toString());
        SpannableStringBuilder stringTextUppay = new SpannableStringBuilder(upPayRadio.getText().toString());
        darkColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333));
        greyColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_999999));
        // With a single argument, AbsoluteSizeSpan takes pixels, so the heading is 50 px and the
        // rest 35 px whatever the screen density.
        bigSizeSpan = new AbsoluteSizeSpan(50);
        smallSizeSpan = new AbsoluteSizeSpan(35);
        //支付宝支付
        stringText.setSpan(bigSizeSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applySpan(alipayRadio, stringText, smallSizeSpan, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringText.setSpan(darkColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(alipayRadio, stringText, greyColorSpan, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets clickable spans in the label react to touches; it is set before
        // the styled text is assigned.
        alipayRadio.setMovementMethod(LinkMovementMethod.getInstance());
        alipayRadio.setText(stringText);
        //微信支付
        stringTextWechat.setSpan(bigSizeSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applySpan(weChatRadio, stringTextWechat, smallSizeSpan, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringTextWechat.setSpan(darkColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(weChatRadio, stringTextWechat, greyColorSpan, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        weChatRadio.setMovementMethod(LinkMovementMethod.getInstance());
        weChatRadio.setText(stringTextWechat);
        //易宝支付
        stringYiPay.setSpan(bigSizeSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applySpan(yiPayRadio, stringYiPay, smallSizeSpan, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringYiPay.setSpan(darkColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(yiPayRadio, stringYiPay, greyColorSpan, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        yiPayRadio.setMovementMethod(LinkMovementMethod.getInstance());
        yiPayRadio.setText(stringYiPay);
        //银联支付
        stringTextUppay.setSpan(bigSizeSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applySpan(upPayRadio, stringTextUppay, smallSizeSpan, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringTextUppay.setSpan(darkColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(upPayRadio, stringTextUppay, greyColorSpan, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        upPayRadio.setMovementMethod(LinkMovementMethod.getInstance());
        upPayRadio.setText(stringTextUppay);
        // Gravity LEFT|BOTTOM pins the window to the bottom edge, and together with the full-width
        // layout the dialog rises from the bottom of the screen.
        dialog = new Dialog(context, R.style.alertDialogStyle);
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);
        dialog.setContentView(layout);
        return this;
    }

    /**
     * Needs build() first. It writes the amount to the header text and also passes it, with the
     * pay button, to TextHelper.showConcatText.
     */
    public PayTypeDialog setMoney(String money){
        payMoney.setText(money);
        TextHelper.showConcatText("",money,payButton);
        return this;
    }
    /**
     * Rebuilds the balance radio label with money appended, where an empty value appends nothing,
     * and styles it like weChatRadio: heading 0 to 4, remainder from 5. It must follow build(),
     * which creates both the radio and the spans. The final text must be at least 4 characters
     * long, or setSpan throws.
     */
    public PayTypeDialog setBalanceText(String money){
        StringBuilder balanceStringbuilder = TextHelper.newStringBuilder("");
        balanceStringbuilder.append(StringUtils.isEmpty(money)?"":money);
        balanceRadio.setText(balanceStringbuilder.toString());
        SpannableStringBuilder stringTextBalance = new SpannableStringBuilder(balanceRadio.getText().toString());
        stringTextBalance.setSpan(bigSizeSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applySpan(balanceRadio, stringTextBalance, smallSizeSpan,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringTextBalance.setSpan(darkColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextHelper.applyColorSpan(balanceRadio, stringTextBalance, greyColorSpan, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceRadio.setMovementMethod(LinkMovementMethod.getInstance());
        balanceRadio.setText(stringTextBalance);
        return this;
    }
    /**
     * 支付类型设置
     */
    public void showPayTypes(){
        //支付类型  1 支付宝 2 微信 3 余额 4 长沙银行 7 易宝支付 8 银联
        List<CityConfigModel> cityConfigModels=Contects.getCityConfigList();
        // Every config entry whose type equals cityType contributes, so several matching entries
        // add their codes together. Non-matching entries and entries with an empty payType are
        // skipped.
        for (CityConfigModel  configModel:cityConfigModels){
            if (configModel.getType().equals(cityType)){
               if (!StringUtils.isEmpty(configModel.getPayType())){
                   // Splitting on the empty pattern yields single characters, so a payType of
                   // "1238" enables codes 1, 2, 3 and 8. Only one-character codes can be
                   // expressed, and any other character falls through to default.
                   String[] payTypes=configModel.getPayType().split("");
                   for (String payType:payTypes){
                       switch (payType){
                           case "1":
                               alipayEnabled = true;//是否可用支付宝
                               break;
                           case "2":
                               weChatEnabled = true;//是否可用微信
                               break;
                           case "3":
                               balanceEnabled = true;//是否可用余额
                               break;
                           case "4":
                               changshaBankEnabled=true;//是否长沙银行支付
                               break;
                           case "7":
                               yiPayEnabled = true;//是否可用易宝
                               break;
                           case "8":
                               upPayEnabled = true;//是否可用UPPay
                               break;
                           default:
                               break;
                       }
                   }
               }
            }
        }
        // Radio visibility is updated only when at least one method is enabled. Otherwise a toast
        // says no payment method is configured, and the dialog is not shown.
        if(alipayEnabled||weChatEnabled||balanceEnabled||yiPayEnabled||changshaBankEnabled||upPayEnabled){
            if (alipayEnabled) {
                alipayRadio.setVisibility(View.VISIBLE);
            } else {
                alipayRadio.setVisibility(View.GONE);
            }
            if (weChatEnabled) {
                weChatRadio.setVisibility(View.VISIBLE);
            } else {
                weChatRadio.setVisibility(View.GONE);
            }
            if (balanceEnabled) {
                balanceRadio.setVisibility(View.VISIBLE);
            } else {
                balanceRadio.setVisibility(View.GONE);
            }
            if (changshaBankEnabled){
                changshaBankRadio.setVisibility(View.VISIBLE);
            }else{
                changshaBankRadio.setVisibility(View.GONE);
            }
            if (yiPayEnabled) {
                yiPayRadio.setVisibility(View.VISIBLE);
            } else {
                yiPayRadio.setVisibility(View.GONE);
            }
            if (upPayEnabled) {
                upPayRadio.setVisibility(View.VISIBLE);
            } else {
                upPayRadio.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the space of the time-out line, so the dialog has
            // the same height with or without the notice.
            if (showTimeOut) {
                payTimeOut.setVisibility(View.VISIBLE);
            } else {
                payTimeOut.setVisibility(View.INVISIBLE);
            }
            dialog.show();
        }else{
            ToastUtils.showCSToast("该模块还没有配置支付方式");
            return;
        }

    }

    public PayTypeDialog setShowTimeOut(boolean showTimeOut) {
        this.showTimeOut = showTimeOut;
        return this;
    }
    public PayTypeDialog setCityType(String type){
        this.cityType=type;
        return this;
    }
    /**
     * Must follow build(), since payButton is assigned there. Tapping pay with no method chosen
     * shows a toast and keeps the dialog open. Otherwise the listener receives the code first, and
     * the dialog is dismissed afterwards.
     */
    public PayTypeDialog setOnPayTypeListener(final ReturnPayType listener){
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPayType==-1){
                    ToastUtils.showCSToast("请选择支付方式");
                    return;
                }
                listener.onPayTypeSelected(selectedPayType);
                dialog.dismiss();
            }
        });
        return this;
    }
}
