/*
 * Lists the signed-in user's card type change applications, and opens ChangeCardTypeActivity when
 * a record in state 3 or 4 is tapped. onCreate binds the views and the adapter. The fetch runs in
 * onResume, so the list reloads each time the screen returns to the foreground. The request always
 * asks for page 1 with 20 rows and sends the cached user's id as a JSON body. ApplyRecordsCallback
 * parses the reply's "list" field and switches between the list and the no-data layout. Both
 * nested classes reach the adapter and views through their activity reference.
 */
package com.belmedor.boardingcode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.adapter.ChangeCardListAdapter;
import com.belmedor.boardingcode.model.CardTypeRecoedModel;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.body.StringBody;

/**
 * 卡类型变更申请记录
 */

public class CardTypeActivity extends BaseActivity {

    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.no_data_layout)
    public LinearLayout noDataLayout;

    /**
     * Filled only by ApplyRecordsCallback. RecordClickListener reads items from it by position.
     */
    public ChangeCardListAdapter adapter;
    /**
     * Refreshed from the cache on every onResume and dereferenced at once, so a cached user has to
     * exist.
     */
    public UserModel user;
    @BindView(R.id.title_view)
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_card_recording_list);
        ButterKnife.bind(this);
        titleView.setText("卡类型变更申请记录");

        adapter = new ChangeCardListAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new RecordClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        user = AppCacheUtil.getCachedUser();
        Log.d("---ID---", user.getId());
        String id = user.getId();

        // Fixed to the first page of 20 rows; no further pages are requested from this screen.
        BaseRequestParams params = new BaseRequestParams(MessageFormat.format(HttpUrl.xytApplyRecordPageUrl, 1, 20));
        // The JSON body carries the user's id under the key userId.
        String string = TextHelper.toJsonString(TextHelper.singletonMap("userId", id));
        StringBody body = null;
        // Every Java platform must support UTF-8, so this catch is not expected to run.
        try {
            body = new StringBody(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setRequestBody(body);

        HttpUtils.getSington().post(params, new ApplyRecordsCallback(this));

    }

    /**
     * position is used directly as the adapter index. States 3 and 4 open ChangeCardTypeActivity,
     * and every other state ignores the tap.
     */
    static class RecordClickListener implements AdapterView.OnItemClickListener {
        public final CardTypeActivity activity;

        public RecordClickListener(CardTypeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CardTypeRecoedModel bean = this.activity.adapter.getItem(position);
            if (bean.getState() == 3 || bean.getState() == 4) {
                this.activity.startActivity(new Intent(this.activity, ChangeCardTypeActivity.class));
            }

        }
    }

    static class ApplyRecordsCallback implements HttpUtils.HttpCallback {
        public final CardTypeActivity activity;

        public ApplyRecordsCallback(CardTypeActivity activity) {
            this.activity = activity;
        }

        /**
         * Hides the list and shows the no-data layout. Rows from an earlier load stay in the
         * adapter but are not visible.
         */
        @Override
        public void onCommonError(ErrorResultModel error) {
            this.activity.listview.setVisibility(View.GONE);
            this.activity.noDataLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }

        /**
         * A blank result leaves the views untouched. A reply without a "list" field throws
         * JSONException, which is caught below and only printed.
         */
        @Override
        public void onSuccess(String result) {
            if (!StringUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String str = jsonObject.getString("list");
                    List<CardTypeRecoedModel> model = new Gson().fromJson(str, new TypeToken<ArrayList<CardTypeRecoedModel>>() {
                    }.getType());
                    Log.d("---model---", model.toString());
                    // An empty list shows the no-data layout without clearing the adapter, so rows
                    // from an earlier resume stay in it, hidden.
                    if (model.size() > 0) {
                        this.activity.adapter.setList(model);
                        this.activity.listview.setVisibility(View.VISIBLE);
                        this.activity.noDataLayout.setVisibility(View.GONE);
                    } else {
                        this.activity.listview.setVisibility(View.GONE);
                        this.activity.noDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }
    }
}
