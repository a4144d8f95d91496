/*
 * Shows a set of swipeable intro pages, then starts MainActivity and finishes itself. Three pages
 * are always shown, and a fourth is shown only for package names other than the three listed. The
 * pager's adapter serves the pre-inflated page views directly. The intro ends on a touch-down on
 * the last page, or on an idle scroll state on the last page that no settling came before; the
 * enter button would do the same but stays hidden, as do the indicator dots.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.tmbus.R;

import java.util.ArrayList;

/**
 * 引导页Activity
 */
public class IntroduceActivity extends BaseActivity {

    public ViewPager guidePager;
    public ArrayList<View> pages;
    public ImageView[] pointViews;

    /**
     * Set true on SETTLING and after every IDLE, and false on DRAGGING; the IDLE branch reads it
     * to tell a swipe against the last page from a normal page change.
     */
    public boolean isSettling;//默认点击了是false

    public TextView enterButton;
    public LinearLayout pointLayout;

    /**
     * Taken from the dot layout's children and not from pages, so the dot count does not follow
     * the three-or-four page choice.
     */
    public int pointCount;

    public ViewGroup rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        pages = new ArrayList<>();


        // Inflated in every case but added to pages only for the other package names, so
        // pages.size() is 3 or 4, and the last-page checks below depend on it.
        View view_foure = inflater.inflate(R.layout.introduce_view_foure, null);

        pages.add(inflater.inflate(R.layout.introduce_view_first, null));
        pages.add(inflater.inflate(R.layout.introduce_view_second, null));
        pages.add(inflater.inflate(R.layout.introduce_view_third, null));

        if (!getPackageName().equals("com.belmedor.tmbus.huhehaote") && !getPackageName().equals("com.belmedor.tmbus.zhuzhou")
                && !getPackageName().equals("com.belmedor.tmbus.bengbu")) {
            pages.add(view_foure);
        }


        rootView = (ViewGroup) inflater.inflate(R.layout.activity_introduce_layout, null);

        guidePager = (ViewPager) rootView.findViewById(R.id.guidePages);

        pointLayout = (LinearLayout) rootView.findViewById(R.id.pointLayout);

        pointCount = pointLayout.getChildCount();//引导页小圆点数量

        pointViews = new ImageView[pointCount];
        for (int i = 0; i < pointCount; i++) {
            pointViews[i] = (ImageView) pointLayout.getChildAt(i);
            pointViews[i].setEnabled(false);
            pointViews[i].setTag(i);
        }

        // Marks the first dot active; the dot layout needs at least one child for index 0 to
        // exist.
        pointViews[0].setEnabled(true);

        setContentView(rootView);


        guidePager.setAdapter(new GuidePageAdapter());

        guidePager.setOnPageChangeListener(new GuidePageChangeListener());

        enterButton = (TextView) rootView.findViewById(R.id.enter_btn);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(IntroduceActivity.this ,
                        MainActivity.class);

                startActivity(intent);
                IntroduceActivity.this.finish();
            }
        });


        // 隐藏进入按钮和小圆点
        enterButton.setVisibility(View.GONE);
        // Both are hidden right after setup, and no code shown makes them visible again, so the
        // enter button's listener is not reached while they stay hidden.
        pointLayout.setVisibility(View.GONE);


        guidePager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A touch-down on the last page opens the main screen at once; with 4 pages
                    // that is current item 3, and with 3 pages it is item 2.
                    if (guidePager.getCurrentItem() == (pages.size() - 1)) {
                        // 如果是最后一页，则跳转到主界面
                        Intent intent = new Intent();
                        intent.setClass(IntroduceActivity.this ,
                                MainActivity.class);

                        startActivity(intent);
                        IntroduceActivity.this.finish();
                    }
                }
                // Returning false lets the pager still handle the touch as a swipe.
                return false;
            }
        });


    }


    public class GuidePageAdapter extends PagerAdapter {
        /**
         * The views are owned by pages and only attached and detached here, so the same view
         * instance is added again when its page comes back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Returns the view itself as the page key, which isViewFromObject then matches by
         * identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position));

            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }


        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }


        /**
         * No state is saved, so nothing is restored when the activity is recreated.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * 页卡切换监听
     */
    public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }


        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isSettling = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    isSettling = true;
                    break;
                // A swipe past the last page never settles, so idle arrives with the flag still
                // false and the main screen opens, unless the touch-down has opened it already.
                // The flag is then set so an idle that follows no drag does not open it again.
                case ViewPager.SCROLL_STATE_IDLE:
                    // 在最后一页继续滑动时不会进入SETTLING状态，此时跳转到主界面
                    if (guidePager.getCurrentItem() == pages.size() - 1 && !isSettling && !isFinishing()) {
                        Intent intent = new Intent();
                        intent.setClass(IntroduceActivity.this ,
                                MainActivity.class);

                        startActivity(intent);
                        IntroduceActivity.this.finish();
                    }
                    isSettling = true;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The dots are hidden again on every page change, so the enabled state set in onCreate
            // is never seen.
            pointLayout.setVisibility(View.GONE);
        }
    }
}
