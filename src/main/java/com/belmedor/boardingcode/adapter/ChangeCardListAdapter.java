/*
 * Shows the user's card-type change applications as list rows, one per CardTypeRecoedModel.
 * getView reuses a recycled row through the holder in its tag, or inflates a new row and binds a
 * holder with ButterKnife. It then copies the time, card type, user name and remark, and maps the
 * numeric state to a status label and color.
 */
package com.belmedor.boardingcode.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.CardTypeRecoedModel;
import com.belmedor.library.util.adapter.AdapterBase;

public class ChangeCardListAdapter extends AdapterBase<CardTypeRecoedModel> {
    public ChangeCardListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View rowView = convertView;
        // The holder is attached to a new row as its tag, and later calls for the same view read
        // it back from there.
        if (convertView == null) {
            rowView = getLayoutInflater().inflate(R.layout.list_card_type, parent, false);
            viewHolder = new ViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        CardTypeRecoedModel typeRecoedModel = getItem(position);
        viewHolder.tvApplyTime.setText(typeRecoedModel.getApplyTime());
        viewHolder.tvApplyCardType.setText(typeRecoedModel.getCardTypeName());
        viewHolder.tvApplyUserName.setText(typeRecoedModel.getUserName());
        viewHolder.tvRemark.setText(typeRecoedModel.getRemark());

        // States map to four labels: 1 is pending review in grey, 2 is approved in the title-bar
        // color, 3 is rejected in red, and 4 is void in the action-sheet red. Any other state
        // leaves tvApplyStatus with a recycled row's old text and color.
        switch (typeRecoedModel.getState()) {
            case 1:
                viewHolder.tvApplyStatus.setText("待审核");
                viewHolder.tvApplyStatus.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                break;
            case 2:
                viewHolder.tvApplyStatus.setText("审核通过");
                viewHolder.tvApplyStatus.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
                break;
            case 3:
                viewHolder.tvApplyStatus.setText("审核未通过");
                viewHolder.tvApplyStatus.setTextColor(getContext().getResources().getColor(R.color.color_ff0000));
                break;
            case 4:
                viewHolder.tvApplyStatus.setText("作废");
                viewHolder.tvApplyStatus.setTextColor(getContext().getResources().getColor(R.color.actionsheet_red));
                break;
        }
        return rowView;
    }

    public class ViewHolder {
        /**
         * The field name and the id differ here; the binding class uses the same pairing.
         */
        @BindView(R.id.tv_apply_card_name)
        public TextView tvApplyUserName;
        @BindView(R.id.tv_apply_card_type)
        public TextView tvApplyCardType;
        @BindView(R.id.tv_apply_time)
        public TextView tvApplyTime;
        @BindView(R.id.tv_apply_status)
        public TextView tvApplyStatus;
        @BindView(R.id.tv_remark)
        public TextView tvRemark;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
