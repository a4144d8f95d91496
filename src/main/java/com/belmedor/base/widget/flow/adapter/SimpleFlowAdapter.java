package com.belmedor.base.widget.flow.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局的数据：每项生成一个 TextView，由 LoadData 填充内容和样式
 */
public class SimpleFlowAdapter<T> {

    public List<T> list = new ArrayList<>();
    public LoadData<T> loadData;

    public SimpleFlowAdapter(List<T> list) {
        if (list != null) {
            this.list = list;
        }
    }

    public void setLoadData(LoadData<T> loadData) {
        this.loadData = loadData;
    }

    public int getCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    /**
     * 生成第 position 项的视图
     */
    public TextView getView(Context context, int position) {
        TextView textView = new TextView(context);
        T item = getItem(position);
        if (loadData != null) {
            loadData.context = context;
            loadData.loadData(position, item, textView);
        } else {
            textView.setText(String.valueOf(item));
        }
        return textView;
    }

    /**
     * 填充一项：重写 loadData
     */
    public abstract static class LoadData<T> {

        public Context context;

        public Context getContext() {
            return context;
        }

        public void loadData(int position, T item, TextView textView) {
            textView.setText(String.valueOf(item));
        }
    }
}
