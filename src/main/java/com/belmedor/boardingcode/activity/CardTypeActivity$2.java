package com.belmedor.boardingcode.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.boardingcode.model.CardTypeRecoedModel;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Response handler for CardTypeActivity's record list.
 */
public class CardTypeActivity$2 implements HttpUtils.HttpCallback {
    public final CardTypeActivity activity;

    public CardTypeActivity$2(CardTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommonError(ErrorResultModel error) {
        // Any common error hides the list and shows the no-data layout, even if rows were shown
        // before.
        this.activity.listview.setVisibility(View.GONE);
        this.activity.noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * onError, onCancelled and onFinished leave the views unchanged.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String result) {
        // An empty body changes nothing, and the previous list stays visible.
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The records sit under "list". A missing key throws JSONException, which is
                // caught below and leaves the views as they were.
                String str = jsonObject.getString("list");
                List<CardTypeRecoedModel> model = new Gson().fromJson(str, new TypeToken<ArrayList<CardTypeRecoedModel>>() {
                }.getType());
                Log.d("---model---", model.toString());
                if (model.size() > 0) {
                    // Replaces the shown items with this response.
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
