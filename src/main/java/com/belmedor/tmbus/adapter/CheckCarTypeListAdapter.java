/*
 * Lists vehicle types from BusinessCarTypeModel with their description, prices and a count stepper
 * that edits each model's carNum in place. Rows are recycled through convertView, and a
 * ButterKnife holder is stored as the view's tag. Every getView rebinds the texts, the image and
 * fresh click listeners to the model at that position. Each step calls notifyDataSetChanged, which
 * redraws the rows so the count text follows the model.
 */
package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belmedor.base.url.UrlApi;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.BusinessCarTypeModel;

public class CheckCarTypeListAdapter extends AdapterBase<BusinessCarTypeModel> {


    public CheckCarTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_check_car_type_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so that the click listeners below capture the model of this position, not a later
        // one bound to the same recycled view.
        final BusinessCarTypeModel model = getItem(position);

        holder.tvCarName.setText(model.getModelName());
        // The seat text is the model spec followed by "座".
        holder.tvCarSeat.setText(model.getModelSpec() + "座");
        //人数
        holder.tvCarPeople.setText(TextHelper.newStringBuilder(" =").append(model.getPeopleNum()).append("人").toString());
        // Prices are divided by 100 as doubles and formatted with two decimals, and distances are
        // divided by 1000 for kilometres. For example, beginPrice 1550 and beginDistance 5000 give
        // "起步价￥15.50(5公里以内),".
        holder.tvCarStart.setText(TextHelper.newStringBuilder("起步价￥")//起步价格
                .append(StringUtils.getFomartNumber((double) model.getBeginPrice() / 100, "0.00"))
                .append("(")
                .append(model.getBeginDistance() / 1000)
                .append("公里以内),")
                .toString());

        // The overage line uses the same scaling. For example, overPrice 300 and kiloBase 1000
        // give "超出部分￥3.00/1公里".
        holder.tvCarAddMoney.setText(TextHelper.newStringBuilder("超出部分￥")//超出部分价格
                .append(StringUtils.getFomartNumber((double) model.getOverPrice() / 100, "0.00"))
                .append("/")
                .append(model.getKiloBase() / 1000)
                .append("公里")
                .toString());

        // The count is read back from the model on every bind, so the stepper's changes show after
        // each notifyDataSetChanged.
        holder.rideCountsView.setText(String.valueOf(model.getCarNum()));
        String car_img_url = model.getModelImage();
        if (!TextUtils.isEmpty(car_img_url)) {
            // A path containing neither "http:" nor "https:" is treated as relative and joined to
            // UrlApi.baseUrl. For example, "/car/a.png" becomes baseUrl followed by "/car/a.png".
            // Full URLs are used as they are.
            if (!(car_img_url.contains("http:") || car_img_url.contains("https:"))) {
                car_img_url = TextHelper.appendTwoStrings(new StringBuilder(), UrlApi.baseUrl, car_img_url);
            }
        } else {
            // A null path is turned into an empty string before it is passed to Glide.
            car_img_url = "";
        }
        // Recycled rows are loaded again on every bind, and the error image is set as the
        // placeholder.
        Glide.with(getContext()).load(car_img_url).apply(new RequestOptions().placeholder(R.mipmap.image_error)).into(holder.ivCar);

        // Listeners are replaced on every bind because a recycled row may now belong to another
        // model.
        holder.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button only lowers counts above zero, so this button can never take
                // carNum below 0.
                if (model.getCarNum() > 0) {
                    model.setCarNum(model.getCarNum() - 1);
                    CheckCarTypeListAdapter.this.notifyDataSetChanged();
                }
            }
        });

        holder.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button has no upper bound, and the changed model stays in the adapter's
                // list for whoever reads the counts.
                model.setCarNum(model.getCarNum() + 1);
                CheckCarTypeListAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }


    /**
     * Filled by CheckCarTypeListAdapter$ViewHolder_ViewBinding when the constructor calls
     * ButterKnife.bind.
     */
    public class ViewHolder {
        @BindView(R.id.iv_car)
        public ImageView ivCar;
        @BindView(R.id.tv_car_name)
        public TextView tvCarName;
        @BindView(R.id.tv_car_seat)
        public TextView tvCarSeat;
        @BindView(R.id.tv_car_people)
        public TextView tvCarPeople;
        @BindView(R.id.tv_car_start)
        public TextView tvCarStart;
        @BindView(R.id.tv_car_add_money)
        public TextView tvCarAddMoney;
        @BindView(R.id.minus_btn)
        public ImageView minusBtn;
        @BindView(R.id.ride_counts_view)
        public TextView rideCountsView;
        @BindView(R.id.plus_btn)
        public ImageView plusBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
