/*
 * Shows one transit plan on an AMap map. Below the map, in a bottom sheet, sits a list whose
 * header holds a ViewPager with one FragmentTransferDetail page per solution item of the
 * TransferModel passed as "bean". Paging updates the dot row and, through scheduleDraw, redraws
 * the map about 500 ms later. drawSolution clears the map, draws each leg as a dotted walking line
 * or an arrow-textured transit line, tags transit legs with board and alight marker types, gives
 * the legs to the list adapter and fits the camera to all route points. The MapView needs the
 * activity's lifecycle calls, which the overrides at the end pass on.
 */
package com.belmedor.bus.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.bus.R;
import com.belmedor.bus.adapter.TransferDetailListAdapter;
import com.belmedor.bus.adapter.ViewPagerAdapter;
import com.belmedor.bus.frament.FragmentTransferDetail;
import com.belmedor.bus.model.TransferDetailModel;
import com.belmedor.bus.model.TransferModel;
import com.belmedor.bus.view.MyScroolListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//换乘方案详情页
public class TransferDetailActivity extends BaseActivity {
    /**
     * Filled by the binding class's lookups when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.map)
    public MapView mMapView;

    public AMap aMap;
    public UiSettings uiSettings;
    private LatLonPoint src = new LatLonPoint(34.784071, 113.577020);
    private LatLonPoint dst = new LatLonPoint(34.836006, 113.508597);
    @BindView(R.id.transfer_listview)
    public MyScroolListView transferListview;
    public TransferDetailListAdapter transferAdapter;
    public View headerView;
    public ViewPager viewPager;
    public LinearLayout dotContainer;
    public ViewPagerAdapter viewPagerAdapter;
    public List<Fragment> fragments; // 每个Fragment对应一个页面
    /**
     * Index of the page whose dot is enabled. It starts at 0 to match the first dot, and
     * drawSolution uses it to pick the fragment that shows the leg details.
     */
    public int currentIndex;
    /**
     * Page requested through the "position" extra, 0 when the extra is absent.
     */
    public int startPosition;
    public TransferModel transferModel;
    public LinearLayout bottomSheetView;
    /**
     * Holds the latest delayed-draw timer; each scheduleDraw call replaces it without cancelling
     * an earlier one.
     */
    public CountDownTimer drawTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_detail);
        ButterKnife.bind(this);
        SearchResultModel startModel=(SearchResultModel) getIntent().getSerializableExtra("startStationModel");
        SearchResultModel endModel=(SearchResultModel) getIntent().getSerializableExtra("endStationModel");
        transferModel = (TransferModel) getIntent().getSerializableExtra("bean");
        startPosition=getIntent().getIntExtra("position", 0);
        // The MapView must get onCreate with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            uiSettings = aMap.getUiSettings();

        }
        // Returning true marks every marker click as handled, so the map's default reaction to a
        // marker click does not run.
        aMap.setOnMarkerClickListener(new  AMap.OnMarkerClickListener(){

            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
        uiSettings.setZoomControlsEnabled(false);
        //设置默认定位按钮是否显示，非必需设置。
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setMyLocationEnabled(false);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);//普通地图
        transferAdapter = new TransferDetailListAdapter(this);

        transferListview.setAdapter(transferAdapter);
        transferAdapter.setStationListener(new TransferDetailListAdapter.stationOnclick() {

            @Override
            public void onStationToggled(int position) {
                Log.i("TransferDetail", "setStationOnclick: " + position);
                // Re-measures the rows and sets a fixed list height of the measured height plus
                // position plus 1000 pixels; for example, a measured 1200 with position 3 gives
                // 2203. After 100 ms the last row is selected, which scrolls the list to its end.
                int currHeight = measureListHeight(transferListview);
                Log.i("TransferDetail", "setStationOnclick1: " + currHeight);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(transferListview.getLayoutParams());
                params.height = currHeight + position + 1000;
                transferListview.setLayoutParams(params);//重新设置listview高度
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        transferListview.setSelection(transferListview.getCount() - 1);
                    }
                }, 100);
            }
        });
        //禁用嵌套滚动
        transferListview.setNestedScrollingEnabled(false);
        headerView = View.inflate(TransferDetailActivity.this, R.layout.view_transfer_detail__listview_header, null);
        // Both specs are UNSPECIFIED with size 0, so the header is measured at its natural size
        // before it is attached to the list.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerView.measure(w, h);
        viewPager = (ViewPager) headerView.findViewById(R.id.transfer_detail_viewpager);
        dotContainer = (LinearLayout) headerView.findViewById(R.id.lineLayout_dot);
        bottomSheetView = (LinearLayout) findViewById(R.id.map_bottom_sheet);
        // The bottom sheet holding the list opens fully expanded.
        BottomSheetBehavior.from(bottomSheetView).setState(
                BottomSheetBehavior.STATE_EXPANDED);
        fragments =new ArrayList<>();
        // -2 is WRAP_CONTENT in both directions, and this same params object is shared by every
        // dot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2,-2);
        params.leftMargin = 15;
        params.topMargin=2;
        // Adds one fragment and one dot per solution item. Each fragment gets its item in the
        // "bean" argument, and only the first dot starts enabled.
        for (int i = 0; i < transferModel.getSolutionItems().size(); i++) {
            Fragment f = null;

            f = new FragmentTransferDetail();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean",(Serializable) transferModel.getSolutionItems().get(i));

            f.setArguments(bundle);
            fragments.add(f);

            ImageView dot = new ImageView(this);
            dot.setBackgroundResource(R.drawable.point_bg);
            dot.setLayoutParams(params);
            if (i == 0) {
                dot.setEnabled(true);
            } else {
                dot.setEnabled(false);
            }

            dotContainer.addView(dot);
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index within the dot count; for positions below
                // fragments.size() it equals the position, so page 2 of 3 gives 2. The old dot is
                // disabled before the new one is enabled, then currentIndex moves.
                int newPosition = position % fragments.size();

                dotContainer.getChildAt(currentIndex).setEnabled(false);
                dotContainer.getChildAt(newPosition).setEnabled(true);
                currentIndex = newPosition;
                // The raw page position picks which solution item is drawn.
                scheduleDraw(transferModel.getSolutionItems().get(position));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(startPosition);
        transferListview.addHeaderView(headerView);
        // Selecting page 0 on a fresh ViewPager that is already at 0 raises no onPageSelected, so
        // the first plan is scheduled here directly; other start pages are drawn through the
        // listener.
        if(startPosition==0){
            scheduleDraw(transferModel.getSolutionItems().get(startPosition));
        }
    }

    /**
     * Static entry used by the timer callback; it only forwards to drawSolution on the given
     * activity.
     */
    public static void redrawSolution(TransferDetailActivity activity, TransferModel.SolutionItemsBean solutionItem) {
        activity.drawSolution(solutionItem);

    }

    public void scheduleDraw(TransferModel.SolutionItemsBean solutionItem) {
        // Both the duration and the interval are 500 ms, so onFinish fires once after about half a
        // second, and onTick has nothing to do.
        drawTimer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                redrawSolution(TransferDetailActivity.this, solutionItem);
            }
        };
        drawTimer.start();
    }

    /**
     * Type 1 uses the start image, 2 the bus-up image, 3 the bus-down image, 4 the metro image and
     * 5 the end image; any other value keeps the layout's default image.
     */
    public View createMarkerView( int markerType) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_station_marker_layout, null);
        TextView stationNumView = (TextView) view.findViewById(R.id.car_num_view);
        ImageView stationDotView = (ImageView) view.findViewById(R.id.car_view);

        switch (markerType) {
            case 1:
                stationDotView.setImageResource(R.mipmap.image_bus_transfer_start);

                break;
            case 2:
                stationDotView.setImageResource(R.mipmap.image_transfer_bus_up);

                break;
            case 3:
                stationDotView.setImageResource(R.mipmap.image_transfer_bus_down);

                break;
            case 4:
                stationDotView.setImageResource(R.mipmap.metro);

                break;
            case 5:
                stationDotView.setImageResource(R.mipmap.image_bus_transfer_end);

                break;
        }
        return view;
    }

    /**
     * Bound to the back icon by the binding class; finishing closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public final void drawSolution(TransferModel.SolutionItemsBean item) {

        TransferDetailModel guide = item.getGuide();
        // The fragment is found by currentIndex, so the page listener must update currentIndex
        // before a draw runs; that fragment then shows this guide.
        FragmentTransferDetail detailFragment=(FragmentTransferDetail)viewPagerAdapter.getItem(currentIndex);
        detailFragment.showDetail(item.getGuide());

        // Clearing removes the previous plan's lines and markers before the new ones are added.
        aMap.clear();

        for (int i=0;i<guide.getItems().size();i++) {
            TransferDetailModel.ItemsBean solutionItem=guide.getItems().get(i);
            // A transit leg that follows a walking leg gets board type 1. If the next leg is
            // walking it gets alight type 1; if the next leg is transit it gets alight type 2 and
            // the next leg gets alight type 1, which that leg may change on its own turn. For
            // walk, bus A, bus B, walk: A gets board 1 and alight 2, and B gets alight 1.
            if (solutionItem.isIsWalking()) {
                drawWalkingLine(solutionItem);
            }else{
                drawTransitLine(solutionItem);
                if(i>0){
                    //上一个item
                    TransferDetailModel.ItemsBean preItem=guide.getItems().get(i-1);
                    if(preItem.isIsWalking()){
                        solutionItem.setIfUpMakerType(1);
                    }
                }
                if (i<guide.getItems().size()-1){
                    TransferDetailModel.ItemsBean nextItem=guide.getItems().get(i+1);
                    if(nextItem.isIsWalking()){
                        solutionItem.setIfDownMakerType(1);
                    }else{
                        //下个item也是公交：当前item终点标为换乘，下个item终点标为下车
                        solutionItem.setIfDownMakerType(2);
                        nextItem.setIfDownMakerType(1);
                    }
                }

            }
        }

        // The list shows the same legs, now carrying the marker types set above.
        transferAdapter.setList(guide.getItems());
        int sdkVersion = Build.VERSION.SDK_INT;
        transferListview.smoothScrollToPosition(0);
        // Board type 1 puts marker 2 at the leg start and type 2 puts the metro marker 4 there.
        // Alight type 1 puts marker 3 at the leg end and type 2 puts marker 4 there. Y is passed
        // as latitude and X as longitude. In the example above, A gets marker 2 at its start and 4
        // at its end, and B gets 3 at its end.
        for (TransferDetailModel.ItemsBean solutionItem : guide.getItems()) {
            //画上转车地铁图标
            if (solutionItem.getIfUpMakerType() == 1) {
                addRouteMarker(2, solutionItem.getStartPosition().getY(), solutionItem.getStartPosition().getX());

            } else if (solutionItem.getIfUpMakerType() == 2) {
                addRouteMarker(4, solutionItem.getStartPosition().getY(), solutionItem.getStartPosition().getX());

            }
            //画下转车地铁图标
            if (solutionItem.getIfDownMakerType() == 1) {
                addRouteMarker(3, solutionItem.getEndPosition().getY(), solutionItem.getEndPosition().getX());

            } else if (solutionItem.getIfDownMakerType() == 2) {
                addRouteMarker(4, solutionItem.getEndPosition().getY(), solutionItem.getEndPosition().getX());
            }
        }
        // The first leg's start and the last leg's end get the start and end markers, so the guide
        // needs at least one item or these get calls throw.
        addRouteMarker(1, guide.getItems().get(0).getStartPosition().getY(), guide.getItems().get(0).getStartPosition().getX());
        addRouteMarker(5, guide.getItems().get(guide.getItems().size()-1).getEndPosition().getY(), guide.getItems().get(guide.getItems().size()-1).getEndPosition().getX());
        LatLonPoint src = new LatLonPoint(guide.getItems().get(0).getStartPosition().getY(), guide.getItems().get(0).getStartPosition().getX());
        LatLonPoint dst = new LatLonPoint(guide.getItems().get(guide.getItems().size()-1).getEndPosition().getY(),guide.getItems().get(guide.getItems().size()-1).getEndPosition().getX());
        LatLngBounds.Builder b = LatLngBounds.builder();
        LatLngBounds bounds;
        // The bounds take in every route point of every leg, and the camera animates to fit them
        // with 400 pixels of padding.
        for (TransferDetailModel.ItemsBean solutionItem : guide.getItems()) {
            for (TransferDetailModel.ItemsBean.PointsBean p : solutionItem.getRoute().getPoints()) {
                b.include(new LatLng(p.getY(), p.getX()));
            }
        }
        bounds = b.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                bounds, 400));
    }


    /**
     * Walking legs become a dotted polyline 15 wide in the title bar color, through all route
     * points in order.
     */
    public void drawWalkingLine(TransferDetailModel.ItemsBean solutionItem) {
        //步行段用虚线多段线绘制
        PolylineOptions mOptions = new PolylineOptions();
        mOptions.color(ContextCompat.getColor(this, R.color.title_bar_color)).width(15);
        mOptions.setDottedLine(true);
        for (TransferDetailModel.ItemsBean.PointsBean snode : solutionItem.getRoute().getPoints()) {
            LatLng latLng = new LatLng(snode.getY(), snode.getX());
            mOptions.add(latLng);
        }
        aMap.addPolyline(mOptions);
    }

    //公交段用箭头纹理的多段线绘制
    public void drawTransitLine(TransferDetailModel.ItemsBean solutionItem) {
        // Transit legs become a polyline 37 wide using one arrow texture, referenced by index 0.
        PolylineOptions options = new PolylineOptions();
        //纹理的集合类，不能为空
        List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();
        textureList.add(BitmapDescriptorFactory.fromResource(R.mipmap.icon_road_red_arrow));
        //纹理集合中，显示元素的索引，和points中的位置相对应
        List<Integer> indexList = new ArrayList<Integer>();
        indexList.add(0);
        options.setCustomTextureList(textureList);
        options.setCustomTextureIndex(indexList);
        options.setUseTexture(true);
        options.width(37);//设置宽度
        for (TransferDetailModel.ItemsBean.PointsBean p : solutionItem.getRoute().getPoints()) {
            LatLng latLng = new LatLng(p.getY(), p.getX());
            options.add(latLng);
        }
        aMap.addPolyline(options);
    }

    /**
     * The icon is a bitmap rendered from createMarkerView, and the 0.5, 0.5 anchor centres it on
     * the coordinate.
     */
    public void addRouteMarker( int markerType, double lat, Double lng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(lat, lng));
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromView(createMarkerView(markerType)));
        markerOptions.setFlat(true);//设置marker平贴地图效果
        markerOptions.anchor(0.5f, 0.5f);

        aMap.addMarker(markerOptions);
    }

    //动态计算listview height
    public int measureListHeight(ListView mListView) {
        // Gets each row from the adapter with no recycled view, measures it with unspecified specs
        // (measure(0, 0)) and sums the heights. It then adds one divider between each pair of
        // rows, so 3 rows of 100 pixels with a 2 pixel divider give 304. Once a header is added,
        // the ListView returns a wrapping adapter, so the header row is counted too. The total is
        // also written into the list's current layout params object.
        int totalHeight = 0;
        ListAdapter listAdapter = mListView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }

        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, mListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height = totalHeight
                + (mListView.getDividerHeight() * (listAdapter.getCount() - 1));
        return params.height;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs these lifecycle calls passed on to keep its rendering in step with the
        // activity.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        mMapView.onDestroy();
        super.onDestroy();
    }

}
