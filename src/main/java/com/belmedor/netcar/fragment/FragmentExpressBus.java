/*
 * Runs the express bus home screen: start and end address fields with a swap button, a
 * recommended-lines list fetched for the cached location, and the signed-in user's itinerary list.
 * On each onResume, refreshData reloads both lists, resets the start address to the cached
 * location, clears the end and turns the direction back to forward. It skips this once after
 * onActivityResult so that an address just picked is kept. The itinerary response is parsed in the
 * HTTP callback and passed to the handler as message 1002, which updates the views. Pull-down
 * refresh and a "clearStartPosition" broadcast also call refreshData.
 */
package com.belmedor.netcar.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.TextHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CenterBean;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.activity.CarPoolActivity;
import com.belmedor.netcar.activity.ExpressBus.AllLineBusActivity;
import com.belmedor.netcar.activity.ExpressBus.LineBusDetailActivity;
import com.belmedor.netcar.activity.OrderStatusActivity;
import com.belmedor.netcar.activity.SelectAddressActivity;
import com.belmedor.netcar.adapter.AllLineBusListAdapter;
import com.belmedor.netcar.adapter.MyItineraryListAdapter;
import com.belmedor.netcar.model.LineBusModel;
import com.belmedor.netcar.model.MyItineraryModel;
import com.belmedor.netcar.utils.ServerNetCarURL;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Fragment--快巴
 */
@SuppressLint("HandlerLeak")
public class FragmentExpressBus extends BaseFragment implements View.OnClickListener {
    /**
     * The swap button flips this flag each time it is tapped. refreshData sets it back to true,
     * and first rotates the arrow back if the flag was false.
     */
    public boolean isForward=true;//默认为正向,true 为正向,false为反向
    public View rootView;
    //上车地址和下车地址
    public TextView startPoiText,endPoiText;
    public ImageView switchButton;//切换按钮
    /**
     * Null means no address is chosen on that side. refreshData sets these from the cached
     * location, onActivityResult sets them from the picker, and the swap button exchanges them.
     */
    public SearchResultModel startModel=null,endModel=null;
    /**
     * Written by the itinerary callback in refreshData and read by the handler when message 1002
     * arrives.
     */
    public MyItineraryModel myItineraryModel=null;
    /**
     * Each successful recommendation response replaces this list with a newly parsed one, which is
     * then handed to allLineBusAdapter.
     */
    public List<LineBusModel> lineBusList=new ArrayList<>();
    public PullToRefreshScrollView scrollView;
    //无网络，无数据
    public LinearLayout noResultDataLayout;
    //无数据，无网络，提示文字
    public TextView tipsView;
    //无数据，无网络，提示图片
    public ImageView tipsImageView;
    //刷新按钮
    public TextView refreshButton;
    /**
     * 我的行程
     */
    public TextView myItineraryMoreView;

    //我的行程listview
    public MyListView myItineraryListView;
    // 我的行程
    public LinearLayout myItineraryLayout;

    public MyItineraryListAdapter myItineraryAdapter;

    /**
     * 全部线路
     */
    public TextView seeAllLineView;

    /**
     * 推荐线路listview
     */
    public MyListView recommendListView;
    // 全部线路,listview布局
    public LinearLayout listViewLayout;
    /**
     * 全部线路adapter
     */
    public AllLineBusListAdapter allLineBusAdapter;

    /**
     * Only message 1002 is handled. The no-argument Handler binds to the Looper of the thread that
     * creates this fragment, so the itinerary views are updated there and not on the thread that
     * runs the HTTP callback.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1002) {
                // The section is hidden when nothing was parsed or when the parsed list exists but
                // is empty; otherwise its rows are replaced and it is shown.
                if (myItineraryModel==null|| myItineraryModel.getList()!=null&& myItineraryModel.getList().size()==0){

                    myItineraryLayout.setVisibility(View.GONE);
                    return;
                }
                myItineraryLayout.setVisibility(View.VISIBLE);
                myItineraryAdapter.setList(myItineraryModel.getList());
                ViewUtil.fitListViewHeight(myItineraryListView);
                myItineraryAdapter.notifyDataSetChanged();

            }
        }
    };

    /***
     * 有activityResult的情况下,不再刷新数据
     */
    public boolean hasActivityResult = false;
    /**
     * Only resultCode 60005 is acted on. requestCode 60006 replaces the start model and 60007
     * replaces the end model, and both fields are then redrawn. Android delivers this before
     * onResume, so setting hasActivityResult here makes that onResume skip refreshData, which
     * would otherwise overwrite the pick with the cached location. For example, picking an end
     * address keeps the current start and fills only the end field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 60005) {
            //刷新数据时候不再获取定位
            hasActivityResult = true;
            if (requestCode == 60006) {
                startModel = (SearchResultModel) data.getSerializableExtra("model");
            } else if (requestCode == 60007) {
                endModel = (SearchResultModel) data.getSerializableExtra("model");
            }
            // Display rule shared with the swap branch and refreshData: the bare name when there
            // is no nickname; otherwise a name built by TextHelper.appendName with "(" and then
            // finished by appendNickName.
            if (startModel!=null){
                if (TextUtils.isEmpty(startModel.getNickName())) {
                    startPoiText.setText(startModel.getName());
                } else {
                    StringBuilder builder = new StringBuilder();
                    TextHelper.appendName(startModel, builder, "(");
                    startPoiText.setText(TextHelper.appendNickName(startModel, builder, ""));
                }
            }else{
                startPoiText.setText("");
            }
                if (endModel!=null){
                    if (TextUtils.isEmpty(endModel.getNickName())) {
                        endPoiText.setText(endModel.getName());
                    } else {
                        StringBuilder builder = new StringBuilder();
                        TextHelper.appendName(endModel, builder, "(");
                        endPoiText.setText(TextHelper.appendNickName(endModel, builder, ""));
                    }
                }else{
                    endPoiText.setText("");
                }

        }
    }

    /**
     * 0 or 1. rotateArrow reads it to choose the start and end angles and flips it when the
     * animation ends.
     */
    public int rotateState = 0;
    public FragmentExpressBus() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view; every listener in onCreateView points here.
        int viewId = view.getId();
        if (viewId == R.id.my_itinerary_more) {
            // An empty refresh token is treated as signed out: the user is routed to the
            // code-login screen and the order list is not opened.
            if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                ToastUtils.showCSToast("");
                ArouterJumpUtil.jumpTo("/main/LoginByCodeActivity");
                return;
            }
            Bundle bundle = new Bundle();
            // The order list receives fromType "fastline" in its bundle.
            bundle.putString("fromType","fastline");
            ArouterJumpUtil.jumpTo("/main/MyOrderListActivity",bundle);
        } else if (viewId == R.id.tv_see_all_line) {
            startActivity(new Intent(getActivity(), AllLineBusActivity.class));
        } else if (viewId == R.id.start_poi_view) {//起点
            Intent startIntent = new Intent();
            startIntent.putExtra("flag", "choose_expressbus_start_station_flag");
            startIntent.putExtra("start", startModel);
            startIntent.putExtra("end", endModel);
            startIntent.setClass(getActivity(), SelectAddressActivity.class);
            // The picker is opened for a result when a start is set or when neither side is set.
            // When only the end is set, it is opened with startActivity, so no result for that
            // launch comes back to onActivityResult.
            if (startModel!=null){//如果起点不为空
                    startActivityForResult(startIntent, 60006);

            }else if (endModel!=null){//起点为空，终点不为空
                startActivity(startIntent);

            }else {
                startActivityForResult(startIntent, 60006);//起点和终点为空

            }

        } else if (viewId == R.id.end_poi_view) {//终点
            Intent endIntent = new Intent();
            endIntent.putExtra("flag", "choose_expressbus_end_station_flag");
            endIntent.putExtra("start", startModel);
            endIntent.putExtra("end", endModel);
            endIntent.setClass(getActivity(), SelectAddressActivity.class);
            // Mirror of the start branch: the picker is opened for result 60007 unless only the
            // start is set.
            if (endModel!=null) {
                //当终点不为空,跳转
                startActivityForResult(endIntent, 60007);
            } else if (startModel!=null){//起点不为空，终点为空
                startActivity(endIntent);
            } else{//起点，终点为空
                startActivityForResult(endIntent, 60007);
            }

        } else if (viewId == R.id.switch_btn) {//切换按钮
            // The arrow animation and isForward flip together, so the arrow angle tracks the
            // direction. Swapping with start A and no end gives no start and end A, and both
            // fields are redrawn.
            rotateArrow(switchButton);
            isForward = !isForward;//更改按钮正反
            SearchResultModel temp;//临时创建一个起点
            temp = startModel;
            startModel = endModel;
            endModel = temp;
            if (startModel!=null){
                if (TextUtils.isEmpty(startModel.getNickName())) {
                    startPoiText.setText(startModel.getName());
                } else {
                    StringBuilder builder = new StringBuilder();
                    TextHelper.appendName(startModel, builder, "(");
                    startPoiText.setText(TextHelper.appendNickName(startModel, builder, ""));
                }

            }else{
                startPoiText.setText("");
            }
            if (endModel!=null){
                if (TextUtils.isEmpty(endModel.getNickName())) {
                    endPoiText.setText(endModel.getName());
                } else {
                    StringBuilder builder = new StringBuilder();
                    TextHelper.appendName(endModel, builder, "(");
                    endPoiText.setText(TextHelper.appendNickName(endModel, builder, ""));
                }

            }else{
                endPoiText.setText("");

            }
        } else if (viewId == R.id.refresh_btn) {//刷新按钮/定制路线
            if ("".equals(refreshButton.getText())) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),CarPoolActivity.class);
                startActivity(intent);
            }else if ("".equals(refreshButton.getText()))
                loadRecommendLines(LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng());

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view, creates both adapters, wires the click, item and pull listeners, and
        // registers the broadcast receiver on the host activity. Any change to these views must
        // happen after this runs, because refreshData and the callbacks write to these fields.
        rootView = inflater.inflate(R.layout.fragment_express_bus_layout, container, false);
        Log.i("MSG", "onCreateView()=====>view已经初始化");
        scrollView=(PullToRefreshScrollView)rootView.findViewById(R.id.scrollview);
        //没有结果，没有数据布局
        noResultDataLayout=(LinearLayout)rootView.findViewById(R.id.no_result_data_view);
        //提示文字
        tipsView=(TextView)rootView.findViewById(R.id.tips_view);
        //提示图片
        tipsImageView=(ImageView)rootView.findViewById(R.id.tips_image_view);
        //刷新按钮
        refreshButton=(TextView)rootView.findViewById(R.id.refresh_btn);
        refreshButton.setOnClickListener(this);//定制路线
        //我的行程最下方查看更多TextView
        myItineraryMoreView = (TextView) rootView.findViewById(R.id.my_itinerary_more);
        myItineraryListView = (MyListView)rootView.findViewById(R.id.my_itinerary_listView);//我的行程listview
        myItineraryLayout = rootView.findViewById(R.id.my_itinerary_main_layout);//我的行程
        // The adapters are created with the host activity, so getActivity() must be non-null at
        // this point.
        myItineraryAdapter = new MyItineraryListAdapter(getActivity());
        myItineraryListView.setAdapter(myItineraryAdapter);
        seeAllLineView = (TextView) rootView.findViewById(R.id.tv_see_all_line);//全部线路

        recommendListView = (MyListView)rootView.findViewById(R.id.recommend_line_bus_listview);//全部线路listview
        listViewLayout = rootView.findViewById(R.id.listview_layout);//全部线路布局
        allLineBusAdapter = new AllLineBusListAdapter(getActivity());
        recommendListView.setAdapter(allLineBusAdapter);

        //上车地址
        startPoiText = (TextView) rootView.findViewById(R.id.start_poi_view);
        startPoiText.setOnClickListener(this);
        //下车地址
        endPoiText = (TextView) rootView.findViewById(R.id.end_poi_view);
        endPoiText.setOnClickListener(this);
        //切换按钮
        switchButton = (ImageView) rootView.findViewById(R.id.switch_btn);
        switchButton.setOnClickListener(this);
        //查看全部线路
        seeAllLineView.setOnClickListener(this);
        //查看我的所有行程
        myItineraryMoreView.setOnClickListener(this);
        //全部线路点击事件
        recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), LineBusDetailActivity.class);
                intent.putExtra("", allLineBusAdapter.getItem(position).getId());//线路id
                // The line id and its up and down station ids all come from the adapter item at
                // the tapped position.
                intent.putExtra("upid", allLineBusAdapter.getItem(position).getUpStation().getId());
                intent.putExtra("downid", allLineBusAdapter.getItem(position).getDownStation().getId());
                startActivity(intent);

            }
        });
        // Only pull-down is enabled, which is why onPullUpToRefresh is left empty.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //下拉刷新
                scrollView.onRefreshComplete();
                //刷新数据
                refreshData();

            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });

        //我的行程
        myItineraryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each itinerary row is a StationList; its order id opens OrderStatusActivity.
                MyItineraryModel.StationList stationList= (MyItineraryModel.StationList) parent.getItemAtPosition(position);
                Intent intent=new Intent();
                intent.setClass(getActivity(), OrderStatusActivity.class);
                intent.putExtra("orderId",stationList.getOrder().getId());
                startActivity(intent);

            }
        });
        //注册取消起点广播
        IntentFilter filter = new IntentFilter("clearStartPosition");
        // Registered on the host activity each time the view is created, and removed in onDestroy.
        getActivity().registerReceiver(clearPositionReceiver, filter);
        return rootView;
    }

    /**
     * 取消起点的广播
     */
    public BroadcastReceiver clearPositionReceiver = new BroadcastReceiver() {
        // Any "clearStartPosition" broadcast reruns refreshData, which rebuilds the start from the
        // cached location and clears the end.
        @Override
        public void onReceive(Context context, Intent intent) {
            //刷新数据
            refreshData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered. That
            // case is swallowed by matching the message text, and any other
            // IllegalArgumentException is rethrown.
            getActivity().unregisterReceiver(clearPositionReceiver);
        } catch (IllegalArgumentException e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                throw e;
            }
        }
    }

    /**
     * 获取推荐线路
     * @param lat
     * @param lnt
     */
    public final void loadRecommendLines(double lat, double lnt){
        // Sends a GET to fastlinesRecommendUrl with the selected city code and the coordinates as
        // string body parameters; for example, a latitude of 30.5 is sent as "30.5".
        HttpUtils httpUtils=HttpUtils.getSington();
        String cityCode= Contects.getSelectCityCode();
        RequestParams requestParams=new BaseRequestParams(HttpUrl.fastlinesRecommendUrl);
        requestParams.addBodyParameter("cityCode",cityCode);
        requestParams.addBodyParameter("lat",""+lat);
        requestParams.addBodyParameter("lng",""+lnt);

        httpUtils.get(requestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A non-empty body is parsed as a JSON array of LineBusModel. If it has rows, they
                // go to the adapter. If it has none, the list layout is hidden and the no-data
                // panel is shown with its image, and the adapter keeps its previous rows.
                if (!StringUtils.isEmpty(result)){
                    listViewLayout.setVisibility(View.VISIBLE);
                    noResultDataLayout.setVisibility(View.GONE);
                    lineBusList.clear();
                    Gson gson = new Gson();
                    lineBusList = gson.fromJson(result, new TypeToken<ArrayList<LineBusModel>>(){}.getType());
                    if (lineBusList.size()>0){
                        allLineBusAdapter.setList(lineBusList);
                    }else{
                        tipsView.setText("暂无推荐线路");
                        listViewLayout.setVisibility(View.GONE);
                        noResultDataLayout.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    }
                }else{
                    tipsView.setText("暂无推荐线路");
                    listViewLayout.setVisibility(View.GONE);
                    noResultDataLayout.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            // Transport failures change nothing on screen; only onCommonError reacts.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {
                // The error panel replaces the list only when the adapter holds no rows. Status
                // 70001 shows the generic get_data_error_tips string, and any other status shows
                // the server's message. When rows are already shown they stay, and only status
                // 70001 also raises a toast.
                if (allLineBusAdapter.getList().size()==0){

                    listViewLayout.setVisibility(View.GONE);
                    noResultDataLayout.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.no_data_icon);
                    refreshButton.setText("");
                    if (errorModel.getStatus() != 70001){
                        tipsView.setText(errorModel.getMessage());
                    }else{
                        tipsView.setText(R.string.get_data_error_tips);
                    }
                }else if (errorModel.getStatus() == 70001){
                    TextHelper.showErrorToast(errorModel,TextHelper.newStringBuilder(""));
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    // 旋转箭头
    public final void rotateArrow(View view) {
        // With rotateState 0 the arrow turns from 0 to 180 degrees, and with 1 from 180 back to 0,
        // around its own centre over 500 ms. fillAfter keeps the end angle, so the arrow stays
        // turned until the next call.
        RotateAnimation rotateAnimation;
        rotateAnimation = new RotateAnimation(rotateState == 0 ? 0f : 180f,
                rotateState != 0 ? 0f : 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The state flips only when the animation ends, so the next call starts from the
                // angle this one finished at.
                rotateState = rotateState == 0 ? 1 : 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(rotateAnimation);
    }
    public  void refreshData(){
        //加载线路
        loadRecommendLines(LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng());

                //加载我的行程
                if (!TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    // The itinerary is requested only when a refresh token exists. The parsed
                    // model is stored in the field and message 1002 is sent, so the views are
                    // updated by the handler and not here.
                    RequestParams requestParams = ServerNetCarURL.buildLineListParams(3, true, null, null);
                    HttpUtils.getSington().get(requestParams, new HttpUtils.HttpCallback() {

                        @Override
                        public void onSuccess(String result) {
                            //JSON转bean
                            myItineraryModel = TextHelper.fromJsonString(result, MyItineraryModel.class);
                            //更新我的行程数据
                            handler.sendEmptyMessage(1002);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                        }

                        @Override
                        public void onCommonError(ErrorResultModel errorModel) {
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                        }

                    });

                } else {
                    // Without a refresh token the itinerary section is hidden and no request is
                    // made.
                    myItineraryLayout.setVisibility(View.GONE);
                }
                //推荐线路上车地址
                if (LocationUtil.getCachedLocation()!=null){
                    startModel=null;
                    startModel=new SearchResultModel();
                    CenterBean centerBean=new CenterBean();
                    startModel.setName(""+LocationUtil.getCachedLocation().getPoiName());
                    startModel.setNickName("");
                    startModel.setAddress(LocationUtil.getCachedLocation().getAoiName());
                    centerBean.setLat(LocationUtil.getCachedLocation().getLat());
                    centerBean.setLng(LocationUtil.getCachedLocation().getLng());
                    startModel.setCenter(centerBean);
                    endModel=null;
                }else{
                    startModel=null;
                    endModel=null;
                }

            // When the direction is reversed, forcing rotateState to 1 makes rotateArrow turn from
            // 180 back to 0, so the arrow matches the forward direction set just below.
            if (!isForward){//如果方向为反向
                rotateState=1;
                rotateArrow(switchButton);
            }
                isForward = true;
            // The start field is redrawn with the same name and nickname rule as onActivityResult.
            // The end field is reset because endModel was cleared above.
            if (startModel!=null){
                if (TextUtils.isEmpty(startModel.getNickName())) {
                    startPoiText.setText(startModel.getName());
                } else {
                    StringBuilder builder = new StringBuilder();
                    TextHelper.appendName(startModel, builder, "(");
                    startPoiText.setText(TextHelper.appendNickName(startModel, builder, ""));
                }

            }else{
                startPoiText.setText("");
            }
                endPoiText.setText("");
        }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasActivityResult) {
            refreshData();
        }
        hasActivityResult = false;
    }
}
