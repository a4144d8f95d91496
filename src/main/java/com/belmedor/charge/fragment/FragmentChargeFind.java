/*
 * Fragment with two tabs over one ListView: tab 0 shows activities and tab 1 shows news, each
 * fetched over HTTP and cached in its own list. currentTab tracks the checked radio button and
 * decides what the refresh button reloads and how a row click is handled. The list view swaps
 * between the two adapters, and a shared panel replaces it when a load returns nothing or fails. A
 * stored refresh token gates the activity tab and its row clicks; the news tab loads without one.
 */
package com.belmedor.charge.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.netcar.model.AssessTokenAndRefreshTokenModel;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.charge.adapter.FindActivityListAdapter;
import com.belmedor.charge.adapter.FindZiXunListAdapter;
import com.belmedor.charge.model.ActivityBean;
import com.belmedor.charge.model.ChargeNewsListModel;
import com.belmedor.charge.model.ChargeNewsModel;
import com.belmedor.chargenew.R;
import com.belmedor.chargenew.R2;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

@SuppressLint("HandlerLeak")
public class FragmentChargeFind extends BaseFragment {
    @BindView(R2.id.charge_find_rg)
    public RadioGroup chargeFindRg;
    @BindView(R2.id.advisory_listview)
    public ListView advisoryListview;
    @BindView(R2.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R2.id.tips_view)
    public TextView tipsView;
    @BindView(R2.id.refresh_btn)
    public TextView refreshBtn;
    //无数据显示页面，刷新
    @BindView(R2.id.no_result_data_view)
    public LinearLayout noResultDataView;

    /**
     * Row clicks read items from whichever of these adapters matches currentTab.
     */
    public FindZiXunListAdapter consultAdapter;
    public FindActivityListAdapter activityAdapter;
    /**
     * 0 for activities, 1 for news; set by TabCheckedListener and starts on activities.
     */
    public int currentTab = 0;

    /**
     * Read once per view creation; its id becomes the accId in activity links.
     */
    public UserModel user;
    public AssessTokenAndRefreshTokenModel tokenModel;

    /**
     * Cached results let a tab switch show data without a new request; each successful load clears
     * and refills its list.
     */
    public List<ActivityBean> activities = new ArrayList<>();
    public List<ChargeNewsModel> news = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charge_find, container, false);
        ButterKnife.bind(this, view);
        user = AppCacheUtil.getCachedUser();
        // Parsed from the cached refresh-token JSON; supplies the access token appended to some
        // activity links.
        tokenModel = new Gson().fromJson(AppCacheUtil.getRefreshToken(), AssessTokenAndRefreshTokenModel.class);
        consultAdapter = new FindZiXunListAdapter(getActivity());
        activityAdapter = new FindActivityListAdapter(getActivity());

        chargeFindRg.setOnCheckedChangeListener(new TabCheckedListener(this));

        advisoryListview.setOnItemClickListener(new ListItemClickListener(this));

        // Retries the load for whichever tab is current.
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == 0) {
                    loadActivities();
                } else if (currentTab == 1) {
                    loadNews();
                }
            }
        });

        // Without a stored refresh token nothing is requested, and the panel shows a not-open
        // notice with the refresh button hidden.
        if (!TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
            // Loads the current tab while the activity adapter has no rows; otherwise the list is
            // just made visible.
            if (activityAdapter.getCount() == 0) {
                if (currentTab == 0) {
                    loadActivities();
                } else if (currentTab == 1) {
                    loadNews();
                }
            } else {
                advisoryListview.setVisibility(View.VISIBLE);
                noResultDataView.setVisibility(View.GONE);
            }
        } else {
            tipsView.setText("暂未开放 敬请期待·····");
            advisoryListview.setVisibility(View.GONE);
            noResultDataView.setVisibility(View.VISIBLE);
            refreshBtn.setVisibility(View.GONE);
            tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
        }

        return view;
    }


    /**
     * Requests page 1 with a page size of 5 and type GJXW; on success the items go on the news
     * adapter.
     */
    public final void loadNews() {
        RequestParams params = new BaseRequestParams(HttpUrl.newsListUrl);
        params.addBodyParameter("number", 1 + "");
        params.addBodyParameter("pageSize", 5 + "");
        params.addBodyParameter("type", "GJXW");
        HttpUtils.getSington().get(params
                , new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ChargeNewsListModel chargeNewsListModel = TextHelper.fromJsonString(result,
                                ChargeNewsListModel.class);
                        // A null parse leaves the views as they were; an empty list shows the
                        // no-news panel with a visible refresh button.
                        if (chargeNewsListModel != null) {
                            news.clear();
                            news.addAll(chargeNewsListModel.getList());
                            if (news.size() > 0) {
                                advisoryListview.setAdapter(consultAdapter);
                                consultAdapter.setList(news);
                                advisoryListview.setVisibility(View.VISIBLE);
                                noResultDataView.setVisibility(View.GONE);
                            } else {
                                tipsView.setText("暂无咨询");
                                advisoryListview.setVisibility(View.GONE);
                                noResultDataView.setVisibility(View.VISIBLE);
                                refreshBtn.setVisibility(View.VISIBLE);
                                tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                            }
                        }
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }


                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    // On a server error the list is hidden and the panel shows a message. Status
                    // 70001 uses the string resource; any other status shows the server's text.
                    @Override
                    public void onCommonError(ErrorResultModel error) {
                        advisoryListview.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        refreshBtn.setText("刷新");
                        tipsImageView.setImageResource(R.mipmap.no_data_icon);
                        if (error.getStatus() == 70001) {
                            tipsView.setText(R.string.get_data_error_tips);
                        } else {
                            tipsView.setText(error.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取活动列表
     */
    public final void loadActivities() {
        // The URL template gets 1 in its first placeholder, and the body is an empty JSON object.
        RequestParams params = new BaseRequestParams(MessageFormat.format(HttpUrl.ticketListUrl, 1));
        String json = TextHelper.toJsonString(new HashMap<>());
        StringBody body;
        // If UTF-8 encoding fails, the request goes out with a null body.
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            body = null;
        }
        params.setRequestBody(body);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty response leaves the views unchanged; otherwise the body is parsed as a
                // JSON array of ActivityBean.
                if (!StringUtils.isEmpty(result)) {
                    List<ActivityBean> activityBeanList = new Gson().fromJson(result, new TypeToken<ArrayList<ActivityBean>>() {
                    }.getType());
                    if (activityBeanList != null) {
                        activities.clear();
                        activities.addAll(activityBeanList);
                        // An empty array shows the not-open notice and, unlike the no-token case,
                        // keeps the refresh button visible.
                        if (activities.size() > 0) {

                            advisoryListview.setAdapter(activityAdapter);

                            activityAdapter.setList(activities);

                            advisoryListview.setVisibility(View.VISIBLE);
                            noResultDataView.setVisibility(View.GONE);
                        } else {
                            tipsView.setText("暂未开放 敬请期待·····");
                            advisoryListview.setVisibility(View.GONE);
                            noResultDataView.setVisibility(View.VISIBLE);
                            refreshBtn.setVisibility(View.VISIBLE);
                            tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                        }
                    }
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }


            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Handled the same way as server errors in loadNews.
            @Override
            public void onCommonError(ErrorResultModel error) {
                advisoryListview.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                refreshBtn.setText("刷新");
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                if (error.getStatus() == 70001) {
                    tipsView.setText(R.string.get_data_error_tips);
                } else {
                    tipsView.setText(error.getMessage());
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * A tab switch reuses the cached list when it has items and requests only when it is empty.
     * The activity tab still needs a refresh token; the news tab does not.
     */
    static class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        public final FragmentChargeFind fragment;

        public TabCheckedListener(FragmentChargeFind fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.charge_find_activity) {
                fragment.currentTab = 0;
                if (!TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    if (fragment.activities.size() > 0) {
                        fragment.advisoryListview.setAdapter(fragment.activityAdapter);
                        fragment.activityAdapter.setList(fragment.activities);
                        fragment.advisoryListview.setVisibility(View.VISIBLE);
                        fragment.noResultDataView.setVisibility(View.GONE);
                    } else {
                        fragment.loadActivities();
                    }
                } else {
                    fragment.tipsView.setText("暂未开放 敬请期待·····");
                    fragment.advisoryListview.setVisibility(View.GONE);
                    fragment.noResultDataView.setVisibility(View.VISIBLE);
                    fragment.refreshBtn.setVisibility(View.GONE);
                    fragment.tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            } else if (checkedId == R.id.charge_find_advisory) {
                fragment.currentTab = 1;
                if (fragment.news.size() > 0) {
                    fragment.advisoryListview.setAdapter(fragment.consultAdapter);
                    fragment.consultAdapter.setList(fragment.news);
                    fragment.advisoryListview.setVisibility(View.VISIBLE);
                    fragment.noResultDataView.setVisibility(View.GONE);
                } else {
                    fragment.loadNews();
                }
            }
        }
    }

    /**
     * A row click opens a web page for the item in the current tab's adapter.
     */
    static class ListItemClickListener implements AdapterView.OnItemClickListener {
        public final FragmentChargeFind fragment;

        public ListItemClickListener(FragmentChargeFind fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (fragment.currentTab == 0) {
                // Activities need a login: without a refresh token the user gets a toast and is
                // routed to the login screen.
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                    return;
                }

                ActivityBean activityBean = fragment.activityAdapter.getItem(position);
                // Opens only when both the picture path and the link are set. The query string
                // carries the bean's id and ticket-config id and the cached user's id. The access
                // token is added only when the link's authority equals BASE_URL's, so a link on
                // the API host gets &token=… and a link on another host does not.
                if (!StringUtils.isEmpty(activityBean.getTicketPicturePath()) && !StringUtils.isEmpty(activityBean.getTicketLink())) {
                    Intent intent = new Intent();
                    intent.putExtra("url", activityBean.getTicketLink() + "?" +
                            "ticketConfigId=" + activityBean.getId() +
                            "&activityId=" + activityBean.getTicketConfigId() +
                            "&accId=" + fragment.user.getId() +
                            (Uri.parse(UrlApi.BASE_URL).getAuthority().equals(Uri.parse(activityBean.getTicketLink()).getAuthority()) ? "&token=" + fragment.tokenModel.getAccessToken() : ""));
                    intent.putExtra("title", activityBean.getName());
                    intent.setClass(fragment.getActivity(), WebActivity.class);
                    fragment.startActivity(intent);
                }
            } else {
                ChargeNewsModel item = fragment.consultAdapter.getItem(position);
                // News rows with an empty link do nothing.
                if (!StringUtils.isEmpty(item.getLink())) {
                    Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
                    intent.putExtra("url", item.getLink());
                    intent.putExtra("title", item.getTitle());
                    fragment.startActivity(intent);
                }
            }
        }
    }
}
