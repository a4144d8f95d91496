/*
 * Shows a recharge detail from a MessageModel passed as the bean intent extra. The pay type,
 * amount and time come from the message's extra map. The card number and payment number are cut
 * out of the message content, which is split into sentences at the full-width stop and each
 * sentence at a colon.
 */
package com.belmedor.boardingcode.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.MessageModel;
import com.belmedor.boardingcode.R;
import com.belmedor.library.util.utils.StringUtils;

public class CarcodeNewsDetailRechargeActivity extends BaseActivity {


    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.tv_pay_type)
    public TextView tvPayType;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.tv_pay_time)
    public TextView tvPayTime;
    @BindView(R.id.tv_card_no)
    public TextView tvCardNo;
    @BindView(R.id.tv_pay_no)
    public TextView tvPayNo;
    @BindView(R.id.layout_cardno)
    public LinearLayout layoutCard;
    public MessageModel message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carcode_news_detail_recharge);
        ButterKnife.bind(this);

        message = (MessageModel) getIntent().getSerializableExtra("bean");
        titleView.setText("详情");
        // Without the extra, nothing is filled in and the layout text remains.
        if (message != null) {
            tvPayType.setText(message.getExtraMap().getState());
            tvPayMoney.setText(TextHelper.newStringBuilder("¥").append(message.getExtraMap().getPrice()).toString());
            tvPayTime.setText(message.getExtraMap().getTime());
            // Example: the content "Recharge done。Card:123。Order:456" splits into three sentences,
            // and the second gives card 123. If the second sentence is missing, empty or has no
            // colon, the else branch runs instead.
            if(message.getContent().split("。").length > 1 &&!StringUtils.isEmpty(message.getContent().split("。")[1])
                    && message.getContent().split("。")[1].split(":").length > 1) {
                tvCardNo.setText(message.getContent().split("。")[1].split(":")[1]);
                // With only two sentences, or a third sentence that has no colon, the payment
                // number is hidden. Only the text between the first and second colon is shown, so
                // a value that itself contains a colon is cut there.
                if(message.getContent().split("。").length <= 2 || message.getContent().split("。")[2].split(":").length <= 1) {
                    tvPayNo.setVisibility(View.GONE);
                }else {
                    tvPayNo.setVisibility(View.VISIBLE);
                    tvPayNo.setText(message.getContent().split("。")[2].split(":")[1]);
                }
            }else {
                // Without a "label:cardNo" segment, the whole card row is hidden.
                layoutCard.setVisibility(View.GONE);
            }
        }
    }
}
