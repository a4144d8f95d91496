/*
 * Lets the user pick a place from the saved home and company addresses, the stored search history,
 * or a keyword place search, then acts on the pick according to the "flag" extra it was launched
 * with. onCreate wires the views. Each keystroke switches between the history panel and the result
 * panel, and from two characters on it calls getPoiList. Every pick goes through dealWithData,
 * which either hands the place back to the caller with result code 60005 or, for home and
 * express-bus flags when the other end of the trip is already known, searches for lines and opens
 * the next screen. Home and company addresses are reloaded on every onResume and are updated from
 * SelectHomeAndCompanyActivity results; both server callbacks write homeModel or companyModel and
 * post message 1001 so the handler refreshes the two labels.
 */
package com.belmedor.netcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CenterBean;
import com.belmedor.base.model.MyHomeAndCompanyModel;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.StoreSearchPoiHistory;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.util.widget.MyListView;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.belmedor.netcar.activity.ExpressBus.SearchLineBusActivity;
import com.belmedor.netcar.adapter.SearchAddressHistoryListAdapter;
import com.belmedor.netcar.adapter.SearchAddressResultListAdapter;
import com.belmedor.netcar.model.LineBusSearchModel;
import com.belmedor.netcar.model.RecommendedLineModel;
import com.belmedor.netcar.utils.ServerNetCarURL;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

@Route(path = "/netcar/SelectAddressActivity")
public class SelectAddressActivity extends BaseActivity implements View.OnClickListener {
	public ImageView back_view;
	public TextView title_view;
	public EditText keyword_view;
	public ImageView delete_keyword_btn;
	public LinearLayout search_history_main_layout;
	public TextView home_address_view;
	public TextView select_or_update_home_address_btn;
	public TextView company_address_view;
	public TextView select_or_update_company_address_btn;
	public LinearLayout history_main_view;
	public MyListView search_history_listView;
	public TextView clear_history_btn;
	public RelativeLayout search_result_main_layout;
	public ListView search_result_listView;

	public List<SearchResultModel> mySearchHistoryListModels = new ArrayList<>();
	public SearchAddressHistoryListAdapter mySearchHistoryListAdapter;

	public List<SearchResultModel> mySearchResultListModels = new ArrayList<>();
	public SearchAddressResultListAdapter mySearchResultListAdapter;

	/**
	 * Set from the launching intent's "flag" extra. dealWithData compares it against fixed
	 * strings, so a null or unmatched value makes a pick do nothing.
	 */
	public String	currentFlag	="";
	/**
	 * Endpoints passed in by the caller through the "start" and "end" extras. A null here means
	 * that end of the trip is not chosen yet, and that decides whether a pick is returned directly
	 * or starts a line search.
	 */
	public SearchResultModel startStationModel=null;
	public SearchResultModel endStationModel=null;
	/**
	 * Refreshes the two address labels from homeModel and companyModel when message 1001 arrives;
	 * a null model clears its label. The network callbacks post here instead of setting the text
	 * themselves.
	 */
	public Handler	mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==1001){
				if(homeModel !=null){
					home_address_view.setText(homeModel.getName());
				}else{
					home_address_view.setText("");
				}
				if(companyModel!=null){
					company_address_view.setText(companyModel.getName());
				}else{
					company_address_view.setText("");
				}
			}
		}
	};
	/**
	 * Filled from server entries whose type is 1 (home) or 2 (company). They stay null until such
	 * an entry arrives, and until then tapping the matching label only shows a toast.
	 */
	public MyHomeAndCompanyModel homeModel=null;
	public MyHomeAndCompanyModel companyModel=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_address_layout);
		initView();
	}

	private void initView() {
		// The flag and both endpoint models are read before any view is set up, because every
		// later pick is routed by them.
		currentFlag = getIntent().getStringExtra("flag");
		startStationModel = (SearchResultModel) getIntent().getSerializableExtra("start");
		endStationModel = (SearchResultModel) getIntent().getSerializableExtra("end");
		
		back_view = (ImageView) findViewById(R.id.back_view);
		back_view.setOnClickListener(this);
		title_view = (TextView) findViewById(R.id.title_view);
		title_view.setText("选择地点");
		keyword_view = (EditText) findViewById(R.id.keyword_view);
		delete_keyword_btn = (ImageView) findViewById(R.id.delete_keyword_btn);
		delete_keyword_btn.setOnClickListener(this);

		// 输入关键字时在历史记录和搜索结果之间切换
		keyword_view.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The text is trimmed, so whitespace-only input counts as empty and brings the
				// history panel back.
				String key = s.toString().trim();
				if (!TextUtils.isEmpty(key)) {
					delete_keyword_btn.setVisibility(View.VISIBLE);

					search_history_main_layout.setVisibility(View.GONE);
					search_result_main_layout.setVisibility(View.VISIBLE);
					// The adapter gets the keyword and redraws its current results even for a
					// single character, before any request is made.
					mySearchResultListAdapter.setKeyword(key);
					mySearchResultListAdapter.notifyDataSetChanged();
					// 关键字少于两个字不需要搜索
					if(key.length()>=2){
						// Every qualifying keystroke sends its own request. Stale answers are
						// dropped in getPoiList's onSuccess by comparing them with the text now in
						// the box.
						getPoiList(key);						
					}
				} else {
					// Clearing the text only swaps the panels; the last search results stay in the
					// result adapter.
					delete_keyword_btn.setVisibility(View.GONE);
					search_history_main_layout.setVisibility(View.VISIBLE);
					search_result_main_layout.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 历史记录页面
		search_history_main_layout = (LinearLayout) findViewById(R.id.search_history_main_layout);
		home_address_view = (TextView) findViewById(R.id.home_address_view);
		home_address_view.setOnClickListener(this);
		select_or_update_home_address_btn = (TextView) findViewById(R.id.select_or_update_home_address_btn);
		select_or_update_home_address_btn.setOnClickListener(this);
		company_address_view = (TextView) findViewById(R.id.company_address_view);
		company_address_view.setOnClickListener(this);
		select_or_update_company_address_btn = (TextView) findViewById(R.id.select_or_update_company_address_btn);
		select_or_update_company_address_btn.setOnClickListener(this);
		history_main_view = (LinearLayout) findViewById(R.id.history_main_view);
		search_history_listView = (MyListView) findViewById(R.id.search_history_listView);
		mySearchHistoryListAdapter = new SearchAddressHistoryListAdapter(this);
		search_history_listView.setAdapter(mySearchHistoryListAdapter);
		// Must run after history_main_view and the history adapter are assigned above, because
		// resetHistoryListView uses both.
		resetHistoryListView();
		search_history_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A history pick goes straight to dealWithData and is not recorded again, unlike a
				// search-result pick below.
				SearchResultModel model = (SearchResultModel) parent.getItemAtPosition(position);
				dealWithData(model);
			}
		});
		clear_history_btn = (TextView) findViewById(R.id.clear_history_btn);
		clear_history_btn.setOnClickListener(this);

		// 查询结果页面
		search_result_main_layout = (RelativeLayout) findViewById(R.id.search_result_main_layout);
		search_result_listView = (ListView) findViewById(R.id.search_result_listView);
		mySearchResultListModels.clear();
		mySearchResultListAdapter = new SearchAddressResultListAdapter(this);
		search_result_listView.setAdapter(mySearchResultListAdapter);
		// The adapter starts with the same list instance as the field; getPoiList later replaces
		// the field with a new list and passes that list in.
		mySearchResultListAdapter.setList(mySearchResultListModels);
		mySearchResultListAdapter.notifyDataSetChanged();
		search_result_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SearchResultModel model = (SearchResultModel) parent.getItemAtPosition(position);
				// The chosen result is stored in history before it is handled, so it shows up the
				// next time the history panel is reloaded.
				StoreSearchPoiHistory.getInstance().addRecord(SelectAddressActivity.this, model);
				dealWithData(model);
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the return from SelectHomeAndCompanyActivity. An empty
		// type is sent, and the callback sorts the returned entries by their own type.
		getHomeAndComponyAddress("");
	}

	/**
	 * Reloads history from StoreSearchPoiHistory into a new list reference and hides the whole
	 * history block when that list is null or empty. It is called at start-up, after clearing, and
	 * after every activity result.
	 */
	public void resetHistoryListView() {
		// 查询历史数据
		if(mySearchHistoryListModels !=null){
			// Empties the previous list, which the adapter may still hold, before the field is
			// pointed at the freshly loaded one.
			mySearchHistoryListModels.clear();
		}
		mySearchHistoryListModels = StoreSearchPoiHistory.getInstance().loadHistory(this);
		if(mySearchHistoryListModels !=null && mySearchHistoryListModels.size()>0){
			history_main_view.setVisibility(View.VISIBLE);
		}else{
			history_main_view.setVisibility(View.GONE);
		}
		mySearchHistoryListAdapter.setList(mySearchHistoryListModels);
		mySearchHistoryListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 60002 carries a chosen address. The request code tells which button
		// started it: 60003 (home) becomes type 1, 60004 (company) becomes type 2, and anything
		// else becomes -1. The "model" extra is read as JSON.
		if(resultCode==60002){
			int	type=-1;
			if(requestCode==60003){
				type=1;
			}else if(requestCode==60004){
				type=2;
			}
			SearchResultModel model = new Gson().fromJson(data.getStringExtra("model"), SearchResultModel.class);
			setHomeAndComponyAddress(type,model);
		}
		// History is reloaded after every result, whatever its code.
		resetHistoryListView();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_view) {
			finish();

		} else if (id == R.id.delete_keyword_btn) {
			// Setting empty text fires the TextWatcher, which hides this button and shows the
			// history panel again.
			keyword_view.setText("");

		} else if (id == R.id.select_or_update_home_address_btn) {
			Intent intent = new Intent();
			intent.setClass(this, SelectHomeAndCompanyActivity.class);
			intent.putExtra("type", "set_home_address_flag");
			// onActivityResult reads request codes 60003 and 60004 to tell a home selection from a
			// company selection.
			startActivityForResult(intent,60003);

		} else if (id == R.id.select_or_update_company_address_btn) {
			Intent intent = new Intent();
			intent.setClass(this, SelectHomeAndCompanyActivity.class);
			intent.putExtra("type", "set_company_address_flag");
			startActivityForResult(intent,60004);

		} else if (id == R.id.clear_history_btn) {
			StoreSearchPoiHistory.getInstance().clearHistory(this);
			resetHistoryListView();
			ToastUtils.showCSToast("清空历史记录完毕");
		
		} else if (id == R.id.home_address_view) {
			
			if(homeModel==null){
				ToastUtils.showCSToast("请设置家庭的位置信息");
				return;
			}
			// The saved address is converted to a SearchResultModel so that dealWithData handles
			// it the same way as a search result.
			dealWithData(switchHomeAndCompanyModelToSearchModel(homeModel));

		} else if (id == R.id.company_address_view) {
			if(companyModel==null){
				ToastUtils.showCSToast("请设置公司的位置信息");
				return;
			}
			dealWithData(switchHomeAndCompanyModelToSearchModel(companyModel));

		}
	}
	/**
	 * Set by getExpressBusLines. When it is set, onDestroy sends the "clearStartPosition"
	 * broadcast.
	 */
	public boolean ifClearStartPosition=false;
	/**
	 * For home and express-bus flags, a pick for an end the caller already supplied is returned as
	 * a replacement with code 60005. If that end was missing but the opposite end is known, a line
	 * search runs with the pick on the matching side. Otherwise the pick is returned. For example,
	 * with choose_home_end_station_flag, startStationModel set and endStationModel null, the call
	 * is getHomeLines(startStationModel, model). Carpool, transfer and business flags always
	 * return the pick as the "model" extra.
	 */
	private void dealWithData(SearchResultModel model) {
		if("choose_home_start_station_flag".equals(currentFlag)){
			if(startStationModel!=null){
				Intent intent = new Intent();
				intent.putExtra("model", model);
				setResult(60005, intent);
				finish();
			}else{
				if(endStationModel!=null){
					getHomeLines(model, endStationModel);
				}else{
					Intent intent = new Intent();
					intent.putExtra("model", model);
					setResult(60005, intent);
					finish();
				}
			}
		}else if("choose_home_end_station_flag".equals(currentFlag)){
			if(endStationModel!=null){
				Intent intent = new Intent();
				intent.putExtra("model", model);
				setResult(60005, intent);
				finish();
			}else{
				if(startStationModel!=null){
					getHomeLines(startStationModel, model);
				}else{
					Intent intent = new Intent();
					intent.putExtra("model", model);
					setResult(60005, intent);
					finish();
				}
			}
		
		}else if("choose_carpool_start_station_flag".equals(currentFlag)){
			Intent intent = new Intent();
			intent.putExtra("model", model);
			setResult(60005, intent);
			finish();
							
		}else if("choose_carpool_end_station_flag".equals(currentFlag)){
			Intent intent = new Intent();
			intent.putExtra("model", model);
			setResult(60005, intent);
			finish();
			
		}else if("choose_expressbus_start_station_flag".equals(currentFlag)){
			if(startStationModel!=null){
				Intent intent = new Intent();
				intent.putExtra("model", model);
				setResult(60005, intent);
				finish();
			}else{
				if(endStationModel!=null){
					getExpressBusLines(model, endStationModel);
				}else{
					Intent intent = new Intent();
					intent.putExtra("model", model);
					setResult(60005, intent);
					finish();
				}
			}
		
		}else if("choose_expressbus_end_station_flag".equals(currentFlag)){
			if(endStationModel!=null){
				Intent intent = new Intent();
				intent.putExtra("model", model);
				setResult(60005, intent);
				finish();
			}else{
				if(startStationModel!=null){
					getExpressBusLines(startStationModel, model);
				}else{
					Intent intent = new Intent();
					intent.putExtra("model", model);
					setResult(60005, intent);
					finish();
				}
			}
			
		}else if("choose_transfer_start_station_flag".equals(currentFlag)){
			Intent intent = new Intent();
			intent.putExtra("model", model);
			setResult(60005, intent);
			finish();
							
		}else if("choose_transfer_end_station_flag".equals(currentFlag)){
			Intent intent = new Intent();
			intent.putExtra("model", model);
			setResult(60005, intent);
			finish();
			
		}else if("choose_business_start_station_flag".equals(currentFlag)){
			Intent intent = new Intent();
			intent.putExtra("model", model);
			setResult(60005, intent);
			finish();
							
		}else if("choose_business_end_station_flag".equals(currentFlag)){
			Intent intent = new Intent();
			intent.putExtra("model", model);
			setResult(60005, intent);
			finish();
		}
	}

	/**
	 * 获取候选线路列表信息
	 * @param startModel
	 * @param endModel
	 */
	private void getHomeLines(final SearchResultModel startModel, final SearchResultModel endModel) {
		// The spinner is closed in onFinished whatever the outcome.
		showLoadingProgressBar("搜索中...");
		HttpUtils ifu = HttpUtils.getSington();
		String cityCode = Contects.getSelectCityCode();
		// GET to linesUrl with the selected city code and both endpoints' names and coordinates.
		RequestParams params = new BaseRequestParams(HttpUrl.linesUrl);
		params.addParameter("cityCode", cityCode);	
		params.addParameter("startName",startModel.getName());
		params.addParameter("startLat", startModel.getCenter().getLat());
		params.addParameter("startLng", startModel.getCenter().getLng());
		params.addParameter("endName", endModel.getName());
		params.addParameter("endLat", endModel.getCenter().getLat());
		params.addParameter("endLng", endModel.getCenter().getLng());
		ifu.get(params, new HttpUtils.HttpCallback() {
			@Override
			public void onSuccess(String result) {
				// The response is a JSON array of lines. A non-empty list opens the recommendation
				// screen with the list and both endpoints. An empty list opens CarPoolActivity
				// with FLAG_ACTIVITY_CLEAR_TOP.
				List<RecommendedLineModel> carPoolList = new Gson().fromJson(result, new TypeToken<ArrayList<RecommendedLineModel>>(){}.getType());
				if(carPoolList.size()>0){
					Intent	intent = new Intent();
					intent.setClass(SelectAddressActivity.this,RecommendedLineListActivity.class);
					intent.putExtra("list", (Serializable) carPoolList);
					intent.putExtra("start", startModel);
					intent.putExtra("end", endModel);
					startActivity(intent);
				}else{
					Intent	intent = new Intent();
					intent.setClass(SelectAddressActivity.this,CarPoolActivity.class);
					intent.putExtra("start", startModel);
					intent.putExtra("end", endModel);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				// In either branch this screen finishes without setting a result. On a server or
				// network error it stays open and only a toast is shown.
				finish();
			}
			@Override
			public void onCommonError(ErrorResultModel errorModel) {
				if(errorModel.getStatus()==70001){
				}
				TextHelper.showErrorToast(errorModel, TextHelper.newStringBuilder(""));
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtils.showCSToast("搜索失败，请稍后重试");
				
			}

			@Override
			public void onCancelled(CancelledException cex) {
				
			}

			@Override
			public void onFinished() {
				closeLoadingProgressBar();			
			}
		});
	}

	/**
	 * 获取快线列表信息
	 * @param startModel
	 * @param endModel
	 */
	private void getExpressBusLines(final SearchResultModel startModel, final SearchResultModel endModel) {
		showLoadingProgressBar("搜索中...");
		// Set before the request goes out, so the broadcast in onDestroy is sent even if the
		// search fails or finds nothing.
		ifClearStartPosition=true;
		final List<LineBusSearchModel> fastLineList = new ArrayList<LineBusSearchModel>();
		// The query parameters for the city and both endpoints are built by
		// ServerNetCarURL.buildRoutePlanParams.
		HttpUtils.getSington().get(ServerNetCarURL.buildRoutePlanParams(Contects.getSelectCityCode(), startModel, endModel), new HttpUtils.HttpCallback() {
			@Override
			public void onSuccess(String result) {
				LineBusSearchModel model = new Gson().fromJson(result,
						new TypeToken<LineBusSearchModel>() {
						}.getType());
				// Unlike getHomeLines, this screen does not finish here. With no lines the user
				// stays on it and sees a toast.
				if (model.getFastLineList().size() > 0) {
					Intent	intent = new Intent();
					intent.setClass(SelectAddressActivity.this, SearchLineBusActivity.class);
					intent.putExtra("bean", model);
					intent.putExtra("start", startModel);
					intent.putExtra("end", endModel);
					startActivity(intent);
				} else {
					ToastUtils.showCSToast("暂无搜索出的线路信息");
				}
			}

			@Override
			public void onFinished() {
				closeLoadingProgressBar();
			}

			@Override
			public void onCommonError(ErrorResultModel errorModel) {
				TextHelper.showErrorToast(errorModel, TextHelper.newStringBuilder(""));
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtils.showCSToast("搜索失败，请稍后重试");

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}
		});
	}

	/**
	 * 搜索关键词查询Poi点
	 */
	private void getPoiList(String key) {
		// Captured so that onSuccess can compare the keyword of this request with the current box
		// text.
		final String requestKey = key;
		showLoadingProgressBar("搜索中...");
		HttpUtils ifu = HttpUtils.getSington();
		String cityCode = Contects.getSelectCityCode();
		RequestParams params = new BaseRequestParams(HttpUrl.linePoiUrl);
		params.addBodyParameter("cityCode", cityCode);
		params.addBodyParameter("keyword", key);
		ifu.get(params, new HttpUtils.HttpCallback() {
			@Override
			public void onSuccess(String result) {
				// Drops answers for a keyword the box no longer holds. For example, typing "abc"
				// sends requests for "ab" and "abc"; if the "ab" answer arrives after the text is
				// "abc", it is ignored.
				if (!requestKey.equals(keyword_view.getText().toString().trim())) {
					return;
				}
				// The field is replaced rather than filled in place, so the new list must be
				// handed to the adapter again.
				mySearchResultListModels = new Gson().fromJson(result, new TypeToken<ArrayList<SearchResultModel>>() {}.getType());
				mySearchResultListAdapter.setList(mySearchResultListModels);
				mySearchResultListAdapter.notifyDataSetChanged();
			}

			// Network errors are ignored here, so the result list keeps its previous contents.
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				closeLoadingProgressBar();
			}

			@Override
			public void onCommonError(ErrorResultModel errorModel) {
				TextHelper.showErrorToast(errorModel, TextHelper.newStringBuilder(""));
			}
		});
	}
	
	/**
	 * 获取公司或家庭住址 
	 */
	private void getHomeAndComponyAddress(String address) {
		HttpUtils ifu = HttpUtils.getSington();
		// The device id is sent as the user id for both loading and saving addresses.
		String userId = ViewUtil.getDeviceId(this);
		RequestParams params = new BaseRequestParams(HttpUrl.myPoiAltUrl);
		params.addBodyParameter("type", address);
		params.addBodyParameter("userId", userId);
		ifu.get(params, new HttpUtils.HttpCallback() {
			@Override
			public void onSuccess(String result) {
				// Entries of type 1 become the home address and type 2 the company address; other
				// types are skipped. If several entries share a type, the last one wins. A type
				// that is missing from the response leaves the earlier value in place.
				List<MyHomeAndCompanyModel> homeOrCompanyList = new Gson().fromJson(result, new TypeToken<ArrayList<MyHomeAndCompanyModel>>(){}.getType());
				for(MyHomeAndCompanyModel daddy:homeOrCompanyList){
					if(daddy.getType()==1){
						homeModel = daddy;
					}else if(daddy.getType()==2){
						companyModel	 =daddy;
					}
				}
				// The labels are updated through mHandler rather than directly from this callback.
				mHandler.sendEmptyMessage(1001);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
			
			}

			@Override
			public void onCommonError(ErrorResultModel errorModel) {
				if(errorModel.getStatus()==70001){
				}
				
			}
		});
	}
	
	/**
	 * 设置公司或家庭住址
	 * 
	 * @param type
	 * @param selectAddressModel
	 */
	private void setHomeAndComponyAddress(int type,SearchResultModel selectAddressModel) {
		// Sends a PUT whose JSON body has the fields type, userId, name and center, where center
		// holds lat and lng.
		showLoadingProgressBar("设置中...");
		HttpUtils	ifu = HttpUtils.getSington();
		String userId = ViewUtil.getDeviceId(this);
		RequestParams params = new BaseRequestParams(HttpUrl.myPoiUrl);
		Map<String,Object>	map =new HashMap<String, Object>();
		map.put("type", type);
		map.put("userId", userId);
		map.put("name", selectAddressModel.getName());
		Map<String,Object>	cmap =new HashMap<String, Object>();
		cmap.put("lat", selectAddressModel.getCenter().getLat());
		cmap.put("lng", selectAddressModel.getCenter().getLng());
		map.put("center", cmap);
		String json = new Gson().toJson(map);
		StringBody body=null;
		try {
			body = new StringBody(json, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.setRequestBody(body);
		ifu.put(params, new HttpUtils.HttpCallback() {
			@Override
			public void onSuccess(String result) {
				// The server returns the saved entry, and its type decides whether it updates the
				// home field or the company field.
				MyHomeAndCompanyModel daddy= TextHelper.fromJsonString(result, MyHomeAndCompanyModel.class);
				if(daddy.getType()==1){
					homeModel = daddy;
				}else if(daddy.getType()==2){
					companyModel	 =daddy;
				}
				mHandler.sendEmptyMessage(1001);
			}
			@Override
			public void onCommonError(ErrorResultModel errorModel) {
				if(errorModel.getStatus()==70001){
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}
			@Override
			public void onCancelled(CancelledException cex) {
			}
			@Override
			public void onFinished() {
				closeLoadingProgressBar();		
			}
		});
	}
	/**
	 * 家庭或公司地址转换为SearchResultModel
	 */
	private SearchResultModel switchHomeAndCompanyModelToSearchModel(MyHomeAndCompanyModel daddy){
		// Only the name and the coordinates are copied over; the address is left as an empty
		// string.
		SearchResultModel model = new SearchResultModel();
		CenterBean	bean = new CenterBean();
		model.setName(daddy.getName());
		model.setAddress("");
		bean.setLat(daddy.getCenter().getLat());
		bean.setLng(daddy.getCenter().getLng());
		model.setCenter(bean);
		return model;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A bare "clearStartPosition" broadcast with no extras, sent only after this screen has
		// started an express-bus search.
		if(ifClearStartPosition){
			Intent	intent = new Intent();
			intent.setAction("clearStartPosition");
			sendBroadcast(intent);
		}
	}
}
