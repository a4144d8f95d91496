/*
 * Shows a bottom-anchored dialog that lists the user's saved invoice headers, or a no-data message
 * when there are none. create inflates the layout and binds four views through ButterKnife. It
 * looks up the close icon, list and confirm button by id and attaches a new
 * CheckBillCompanyListAdapter. setBillHeads must be called before show, which hands the list to
 * the adapter and caps the list height at three rows. The listener setters need create to have run
 * first.
 */
package com.belmedor.charge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.adapter.CheckBillCompanyListAdapter;
import com.belmedor.charge.model.BillHeadModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.ScreenUtils;

import java.util.List;

public class CheckBillCompanyListDialog {
    public Context context;
    public Dialog dialog;
    public TextView sureButton;
    public ImageView closeButton;
    public ListView listView;
    public CheckBillCompanyListAdapter adapter;
    /**
     * Must be non-null when show runs. Its size decides between the list and the empty view.
     */
    public List<BillHeadModel> billHeads;
    public View.OnClickListener clickListener;
    public AdapterView.OnItemClickListener itemClickListener;

    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;

    @BindView(R.id.tips_view)
    public TextView tipsView;

    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;

    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;

    public CheckBillCompanyListDialog(Context context) {
        this.context = context;
    }


    public CheckBillCompanyListDialog create() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_check_bill_company_list, null);
        ButterKnife.bind(this, view);
        // The empty state's refresh button is hidden for this dialog.
        refreshBtn.setVisibility(View.GONE);
        view.setMinimumWidth(ScreenUtils.getScreenWidth(context));
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        listView = (ListView) view.findViewById(R.id.car_listview);
        sureButton = (TextView) view.findViewById(R.id.tv_sure);
        adapter = new CheckBillCompanyListAdapter(context);
        listView.setAdapter(adapter);
        dialog = new Dialog(context, R.style.alertDialogStyle);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(view);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        if (adapter != null && this.billHeads.size() > 0) {
            adapter.setList(billHeads);
            // Only more than three headers trigger the cap. With three or fewer, the list keeps
            // its layout height.
            if (billHeads.size() > 3) {
                // limit the list height to the first three rows
                ListView listView = this.listView;
                ListAdapter listAdapter2 = listView.getAdapter();
                if (listAdapter2 != null) {
                    int totalHeight = 0;
                    for (int i = 0; i < 3; ++i) {
                        View listItem = listAdapter2.getView(i, null, listView);
                        // measure(0, 0) asks for the row's natural size with no constraints,
                        // because a spec of 0 is UNSPECIFIED with size 0.
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = listView.getLayoutParams();
                    // Three rows have two dividers between them. For example, rows of 60 px and a
                    // 1 px divider give 180 + 2 = 182.
                    params.height = totalHeight + listView.getDividerHeight() * 2;
                    listView.setLayoutParams(params);
                }
            }
            this.listView.setVisibility(View.VISIBLE);
            noResultDataView.setVisibility(View.GONE);
        } else {
            // Reached for an empty list. The tip text and image are set here on each such call.
            this.listView.setVisibility(View.GONE);
            noResultDataView.setVisibility(View.VISIBLE);
            tipsView.setText("您未设置发票抬头");
            tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
        }
        dialog.show();
    }


    public CheckBillCompanyListDialog setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        // listView is assigned in create, so this setter must run after create.
        listView.setOnItemClickListener(itemClickListener);
        return this;
    }

    public CheckBillCompanyListDialog setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        // The confirm button and the close icon share one listener, which receives the clicked
        // view.
        sureButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        return this;
    }

    public CheckBillCompanyListDialog setBillHeads(List<BillHeadModel> values) {
        this.billHeads = values;
        return this;
    }

}
