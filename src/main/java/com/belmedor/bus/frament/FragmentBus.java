/*
 * Home tab that lists bus lines near the cached location. loadNearbyLines sends the location and
 * selected city code, decrypts the reply with DESUtil, parses it into PeripheralLineBean items,
 * and shows either the list or a no-result panel. It is triggered by the refresh button, by a
 * pull-down, and by a repeating timer whose ticks arrive as handler message 2. onPause, onDestroy,
 * onResume and onHiddenChanged send messages 0 and 1 to stop and start that timer, so polling runs
 * only while the tab is resumed and visible. The other buttons open the search, transfer,
 * all-lines and attention screens.
 */
package com.belmedor.bus.frament;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.DESUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.bus.R;
import com.belmedor.bus.activity.AllBusLinesActivity;
import com.belmedor.bus.activity.SearchPoiAndLineActivity;
import com.belmedor.bus.activity.TransferMainActivity;
import com.belmedor.bus.activity.WaitingForAttentionActivity;
import com.belmedor.bus.adapter.PeripheralLineListAdapter;
import com.belmedor.bus.model.PeripheralLineBean;
import com.belmedor.bus.util.ServerBusURL;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

@SuppressLint("HandlerLeak")
public class FragmentBus extends BaseFragment {
	
	public Unbinder unbinder;
	public PeripheralLineListAdapter adapter;
	public MyListView peripheralList;
	public LinearLayout noResultLayout,nearLineLayout,titleLayout;
	public PullToRefreshScrollView scrollView;
	public TextView tipsText,refreshBtn;
	public ImageView tipsImage;

	/**
	 * Static, so one timer is shared by every instance of the fragment. Handler message 0 cancels
	 * and nulls it, and startTimer creates it again.
	 */
	public static Timer timer;
	public TimerTask timerTask;

	/**
	 * Runs on the looper of the thread that constructs the fragment, which puts timer ticks and UI
	 * updates on that thread. Message 0 stops polling. Message 1 starts it only when no timer or
	 * task exists, so repeated resume or show signals do not stack timers. Message 2 reloads the
	 * lines.
	 */
	public Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 0:
					if(timer!=null){
						timer.cancel();
						timer=null;
					}
					if(timerTask!=null){
						timerTask.cancel();
						timerTask=null;
					}
					break;
				case 1:
					if(timer==null&&timerTask==null){
						startTimer();
					}
					break;
                case 2:
                    reloadLines(FragmentBus.this);
                    break;
			}
		}
	};

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_bus_layout, container, false);
        titleLayout=(LinearLayout) view.findViewById(R.id.title_main_layout);
        scrollView=(PullToRefreshScrollView)view.findViewById(R.id.frament_bus_scrollview);
		nearLineLayout=(LinearLayout) view.findViewById(R.id.near_line_layour) ;
		peripheralList = (MyListView) view.findViewById(R.id.lv_peripheral_line);
		noResultLayout=(LinearLayout) view.findViewById(R.id.no_result_data_view);
		tipsText=(TextView)view.findViewById(R.id.tips_view);
		tipsImage=(ImageView)view.findViewById(R.id.tips_image_view);
		refreshBtn=(TextView)view.findViewById(R.id.refresh_btn);
		noResultLayout.setOnClickListener(this);
		// ButterKnife.bind below sets its own listener on refresh_btn and replaces this one, so
		// clicks on it reach onViewClicked.
		refreshBtn.setOnClickListener(this);
        setStatusBarPadding(titleLayout);
		adapter = new PeripheralLineListAdapter(getActivity());
		peripheralList.setAdapter(adapter);
		unbinder = ButterKnife.bind(this, view);

		// Only pull-down is enabled; the pull-up callback does nothing.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The refresh indicator is closed at once, and the reload is posted through the
                // handler as message 2, the same path the timer uses.
                scrollView.onRefreshComplete();
                FragmentBus.this.handler.sendEmptyMessage(2);
			}
		});
		return view;
	}

	/**
	 * Static entry the handler uses to reload through a given fragment instance.
	 */
	public static void reloadLines(FragmentBus fragment) {
        fragment.loadNearbyLines();
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the timer so it stops posting messages once the fragment is gone.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the ButterKnife click listeners; the fields set by findViewById keep their
		// references.
		unbinder.unbind();
	}

	@OnClick({R.id.keyword_view, R.id.refresh_btn, R.id.tv_bus_transfer, R.id.tv_all_bus_lines, R.id.tv_wait_attention})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.keyword_view:
				startActivity(new Intent(getActivity(), SearchPoiAndLineActivity.class));
				break;
			case R.id.refresh_btn:
				loadNearbyLines();
				break;
			case R.id.tv_bus_transfer:
				startActivity(new Intent(getActivity(), TransferMainActivity.class));
				break;
			case R.id.tv_all_bus_lines:
				startActivity(new Intent(getActivity(), AllBusLinesActivity.class));
				break;
			case R.id.tv_wait_attention:
				startActivity(new Intent(getActivity(), WaitingForAttentionActivity.class));
				break;
		}
	}


	/**
	 * The loading dialog shows only while the adapter is empty, so periodic refreshes update the
	 * list without covering it. The request sends lng, lat, cityCode and encrypt=1, and onFinished
	 * calls dismissLoading whatever the outcome.
	 */
	public final void loadNearbyLines(){
	    if(adapter.getList().size()==0)showLoading("");

        double lat = LocationUtil.getCachedLocation().getLat();
        double lng = LocationUtil.getCachedLocation().getLng();
        String cityCode = Contects.getSelectCityCode();
        RequestParams params = new BaseRequestParams(HttpUrl.lineNearUrl);
        params.addParameter("lng", lng);
        params.addParameter("lat", lat);
        params.addParameter("cityCode",cityCode);
        params.addParameter("encrypt", 1);
        // an empty package name switches to the ServerBusURL request
        if(getActivity().getPackageName().equals(""))
            params = ServerBusURL.buildNearbyRequest(LocationUtil.getCachedLocation().getLat(),LocationUtil.getCachedLocation().getLng(),Contects.getSelectCityCode(),"true");

        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {


            @Override
            public void onSuccess(String result) {
                if(!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    String resultString = DESUtil.decrypt(result);
                    // The decrypted text is parsed as a JSON array. An empty array leads to the
                    // no-result panel with the refresh button shown.
                    List<PeripheralLineBean> list = gson.fromJson(resultString, new TypeToken<ArrayList<PeripheralLineBean>>() {
                    }.getType());

                    if (list.size() > 0) {
                        adapter.setList(list);
                        nearLineLayout.setVisibility(View.VISIBLE);
                        noResultLayout.setVisibility(View.GONE);
                    } else {
                        tipsText.setText("没有找到合适的结果");
                        nearLineLayout.setVisibility(View.GONE);
                        noResultLayout.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);
                        tipsImage.setImageResource(R.mipmap.image_line_bus_no_data);
                    }
                }else{
                    tipsText.setText("没有找到合适的结果");
                    nearLineLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                    tipsImage.setImageResource(R.mipmap.image_line_bus_no_data);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {


                // Server-side errors show the no-data icon. Status 70001 uses a local string
                // resource; any other status shows the server's own message.
                nearLineLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
                tipsImage.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setText("");
                if (errorResultModel.getStatus() == 70001) {
                    tipsText.setText(R.string.get_data_error_tips);
                } else {
                    tipsText.setText(errorResultModel.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });


    }

    /**
     * Reuses an existing timer but always builds a new task. The task fires at once and then every
     * 60,000 ms. It only posts message 2, so the network call and view changes happen on the
     * handler's thread.
     */
    public void startTimer() {
        if(timer==null){
            timer= new Timer();
        }

        timerTask=new TimerTask() {
            @Override
            public void run() {
                Message message=new Message();
                message.what=2;
                handler.sendMessage(message);
            }
        };
        timer.schedule(timerTask, 0, 1000 * 60);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if(hidden){
            handler.sendEmptyMessage(0);
        }else {
            handler.sendEmptyMessageDelayed(1, 100);
        }
    }

    /**
     * Keeps the last onHiddenChanged value so onResume does not restart polling for a hidden tab.
     */
    public boolean hidden = false;
    @Override
    public void onResume() {
        super.onResume();
        if(hidden){
            handler.sendEmptyMessage(0);
        }else {
            handler.sendEmptyMessageDelayed(1, 100);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the fragment pauses, and onResume starts it again.
        handler.sendEmptyMessage(0);
    }
}
