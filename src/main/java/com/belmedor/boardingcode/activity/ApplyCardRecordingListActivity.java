/*
 * Shows the current user's card application records in a list, or a no-data panel instead.
 * onCreate binds the views, attaches an ApplyCardListAdapter and reads the cached user. onResume
 * then requests the status list with that user's username, so the list reloads each time the
 * screen comes back to the foreground. A non-empty JSON reply is parsed into CardModel objects and
 * handed to the adapter, while an empty array or a common error shows the no-data panel.
 */
package com.belmedor.boardingcode.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.adapter.ApplyCardListAdapter;
import com.belmedor.boardingcode.model.CardModel;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class ApplyCardRecordingListActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.no_data_layout)
    public LinearLayout noDataLayout;
    /**
     * Read once in onCreate from the app cache; onResume calls getUsername on it without a check,
     * so a cached user is a precondition for this screen.
     */
    public UserModel user;
    public ApplyCardListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_card_recording_list);
        ButterKnife.bind(this);
        titleView.setText("申请记录");
        adapter = new ApplyCardListAdapter(this);
        listview.setAdapter(adapter);
        user = AppCacheUtil.getCachedUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        HttpUtils sington = HttpUtils.getSington();
        String username = user.getUsername();
        RequestParams params = new BaseRequestParams(HttpUrl.applyCardStatusUrl);
        // The username is sent as the appPhone parameter of this GET request.
        params.addBodyParameter("appPhone", username);
        sington.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply that StringUtils treats as empty leaves the views unchanged, so whatever
                // was shown before stays.
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                    // CardModel objects instead of maps; the reply must be a JSON array.
                    List<CardModel> list = gson.fromJson(result, new TypeToken<ArrayList<CardModel>>() {
                    }.getType());
                    Log.e("---list---", list.toString());
                    // Example: a reply of [] parses to an empty list and shows the no-data panel,
                    // while a one-element array fills the adapter and shows the list.
                    if (list.size() > 0) {
                        adapter.setList(list);
                        listview.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        listview.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
                // Only this error path switches to the no-data panel; cancellation and other
                // errors leave the screen as it is.
                listview.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
