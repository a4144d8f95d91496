package com.belmedor.bus.frament;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.bus.model.AllBusLinesBean;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Callback for the line-list request. It flattens the lines of every returned group into
 * fragment.lineNames.
 */
public class FragmentTransferType$3 implements HttpUtils.HttpCallback {

    public final FragmentTransferType fragment;

    public FragmentTransferType$3(FragmentTransferType fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        if (!StringUtils.isEmpty(result)) {
            List items = (List) (new Gson()).fromJson(result, new TypeToken<ArrayList<AllBusLinesBean>>() {
            }.getType());
            if (items.size() > 0) {
                // Old names are cleared only when a non-empty list arrives. On an empty or blank
                // response the previous names stay and the tips view shows a message.
                this.fragment.lineNames.clear();
                Iterator iterator = items.iterator();

                while (iterator.hasNext()) {
                    AllBusLinesBean bean = (AllBusLinesBean) iterator.next();
                    Iterator lineIterator = bean.getLines().iterator();

                    while (lineIterator.hasNext()) {
                        AllBusLinesBean.LinesBean subBean = (AllBusLinesBean.LinesBean) lineIterator.next();
                        this.fragment.lineNames.add(subBean.getLineName());
                    }
                }
            } else if (this.fragment.tipsView != null) {
                this.fragment.tipsView.setText("没有线路信息");
            }
        } else if (this.fragment.tipsView != null) {
            this.fragment.tipsView.setText("没有线路信息");
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
        // Dismisses the same loading indicator that the route request also dismisses.
        this.fragment.dismissLoading();
    }

    @Override
    public void onCommonError(ErrorResultModel errorResultModel) {
    }
}
