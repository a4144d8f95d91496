/*
 * Shows the user's invoice headers in a list and lets them add, edit or delete one. Every onResume
 * calls loadBillHeaders, which GETs the header list and either parses the JSON array into
 * BillHeadModel items for the adapter or switches to an empty or error panel. Tapping an item
 * opens BillHeaderAddActivity with that item as "bean" for editing, and the add button opens it
 * with no item. A long press asks for confirmation, then DELETEs by id and reloads on success.
 * Because loading runs on every resume, changes made on the add screen appear when the user comes
 * back.
 */
package com.belmedor.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.charge.adapter.BillHeaderListAdapter;
import com.belmedor.charge.model.BillHeadModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class BillHeaderListActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.bill_header_list)
    public ListView billHeaderList;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;

    /**
     * Holds the displayed headers; item click, long click and delete all read items from it by
     * position.
     */
    public BillHeaderListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_header);
        ButterKnife.bind(this);
        titleView.setText("发票抬头");

        adapter = new BillHeaderListAdapter(this);
        billHeaderList.setAdapter(adapter);
        // The refresh button is shown only after onError in loadBillHeaders.
        refreshBtn.setVisibility(View.GONE);
        billHeaderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BillHeaderListActivity.this, BillHeaderAddActivity.class);
                // Passes the whole model; the add screen treats a model with an id as an edit.
                intent.putExtra("bean", adapter.getItem(position));
                startActivity(intent);
            }
        });

        billHeaderList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // The message names the header, for example a header called ABC gives 是否确定删除ABC?;
                // only the positive button triggers a delete, the negative one just closes the
                // dialog.
                new com.belmedor.base.dialog.AlertDialog(BillHeaderListActivity.this).build().setTitle("提示")
                        .setMessage(TextHelper.newStringBuilder("是否确定删除").append(adapter.getItem(position).getInvoiceName()).append("?").toString())
                        .setPositiveButton("确定", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads the id at the position captured by the long press;
                                // deletion goes by id, not by list index.
                                BillHeaderListActivity.this.deleteBillHeader(adapter.getItem(position).getId());
                            }
                        })
                        .setNegativeButton("取消", getResources().getColor(R.color.color_999999), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();

                // Returning true consumes the long press, so the item click that opens the editor
                // does not also fire.
                return true;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than only in onCreate refreshes the list after returning from the
        // add or edit screen.
        loadBillHeaders();
    }

    //重新加载发票抬头
    public static void reload(BillHeaderListActivity ret) {
        ret.loadBillHeaders();
    }

    //加载发票抬头
    public final void loadBillHeaders() {
        refreshBtn.setVisibility(View.GONE);
        // The blocking progress bar appears only while nothing is displayed yet, so a reload over
        // an existing list runs in the background.
        if (adapter.getList().size() == 0) {
            showLoadingProgressBar("加载中...");
        }
        HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.invoiceUrl), new HttpUtils.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body gets the same no-data panel and tip as an empty array.
                if (!StringUtils.isEmpty(result)) {
                    // The body must be a JSON array of headers; Gson builds an
                    // ArrayList<BillHeadModel> from it.
                    List<BillHeadModel> list = new Gson().fromJson(result, new TypeToken<ArrayList<BillHeadModel>>() {
                    }.getType());
                    if (list.size() == 0) {
                        tipsView.setText("您未设置发票抬头");
                        billHeaderList.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
                    } else {
                        adapter.setList(list);
                        billHeaderList.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    }
                } else {
                    tipsView.setText("您未设置发票抬头");
                    billHeaderList.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
                }

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {
                billHeaderList.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
                // Status 70001 gets the same no-header tip as an empty list; any other status
                // shows the server's message.
                if (errorModel.getStatus() == 70001) {
                    tipsView.setText("您未设置发票抬头");
                } else {
                    tipsView.setText(errorModel.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            // Only this failure path offers the refresh button, which calls loadBillHeaders again
            // through onViewClicked.
            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                billHeaderList.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
                tipsView.setText("加载失败，请检查网络后重试");
                refreshBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    //删除指定的发票抬头
    private void deleteBillHeader(final String billHeaderId) {
        showLoadingProgressBar("加载中...");
        HttpUtils sington = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(com.belmedor.base.url.HttpUrl.invoiceUrl);
        params.addParameter("id", billHeaderId);
        sington.delete(params, new HttpUtils.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                showDeleteSuccess();
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
                ToastUtils.showCSToast(model.getMessage());
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                ToastUtils.showCSToast("删除失败，请检查网络后重试");
            }

            private void showDeleteSuccess() {
                ToastUtils.showCSToast("删除成功");
                // On success the whole list is fetched again rather than removing the row locally,
                // so the adapter shows what the server holds.
                loadBillHeaders();
            }
        });
    }


    /**
     * The add button opens the add screen with no "bean" extra, which is creation mode; the
     * refresh button retries loading.
     */
    @OnClick({R.id.btn_add_bill_header, R.id.refresh_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_add_bill_header) {
            startActivity(new Intent(this, BillHeaderAddActivity.class));
        } else if (view.getId() == R.id.refresh_btn) {
            loadBillHeaders();
        }
    }
}
