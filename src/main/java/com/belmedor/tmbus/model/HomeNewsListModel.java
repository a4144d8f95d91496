package com.belmedor.tmbus.model;

import java.util.List;

/**
 * 新闻分页结果，list 为当前页的新闻。
 */
public class HomeNewsListModel {
    public List<NewsModel> list;

    public List<NewsModel> getList() {
        return list;
    }

    public void setList(List<NewsModel> list) {
        this.list = list;
    }
}
