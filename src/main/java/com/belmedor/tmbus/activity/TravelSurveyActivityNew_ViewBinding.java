/*
 * Connects TravelSurveyActivityNew to its layout. The constructor looks up each required view by
 * id, stores it in the matching activity field, and attaches a debouncing click listener to the
 * five clickable views, each calling onViewClicked. References to those clickable views are kept
 * so that unbind can remove their listeners and clear every activity field. A binder can be
 * unbound only once.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class TravelSurveyActivityNew_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses the null value to reject a second call.
     */
    public TravelSurveyActivityNew target;
    public View startPoiClickView;
    public View endPoiClickView;
    public View startTimeClickView;
    public View endTimeClickView;
    public View saveBtnClickView;

    /**
     * Uses the window's decor view as the root for all lookups.
     */
    @UiThread
    public TravelSurveyActivityNew_ViewBinding(final TravelSurveyActivityNew target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TravelSurveyActivityNew_ViewBinding(final TravelSurveyActivityNew target, final View source) {
        this.target = target;
        // A missing id or a view of the wrong type fails with the given field description instead
        // of leaving the field null.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        final View view = Utils.findRequiredView(source, R.id.start_poi_view, "field 'startPoiView' and method 'onViewClicked'");
        target.startPoiView = Utils.castView(view, R.id.start_poi_view, "field 'startPoiView'", TextView.class);
        this.startPoiClickView = view;
        // The debouncing listener ignores repeated clicks that come in quick succession, so a
        // double tap does not open two screens or post the survey twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onViewClicked(p0);
            }
        });
        final View view2 = Utils.findRequiredView(source, R.id.end_poi_view, "field 'endPoiView' and method 'onViewClicked'");
        target.endPoiView = Utils.castView(view2, R.id.end_poi_view, "field 'endPoiView'", TextView.class);
        this.endPoiClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onViewClicked(p0);
            }
        });
        final View view3 = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view3, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        this.startTimeClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onViewClicked(p0);
            }
        });
        final View view4 = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view4, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        this.endTimeClickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", EditText.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", EditText.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", EditText.class);
        // The save button has no activity field, so it is only referenced here for listener
        // removal.
        final View view5 = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
        this.saveBtnClickView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the activity's view fields and detaches all five click listeners. Calling it a second
     * time throws IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        final TravelSurveyActivityNew target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call hits the guard above.
        this.target = null;
        target.titleView = null;
        target.startPoiView = null;
        target.endPoiView = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.tvDes = null;
        this.startPoiClickView.setOnClickListener(null);
        this.startPoiClickView = null;
        this.endPoiClickView.setOnClickListener(null);
        this.endPoiClickView = null;
        this.startTimeClickView.setOnClickListener(null);
        this.startTimeClickView = null;
        this.endTimeClickView.setOnClickListener(null);
        this.endTimeClickView = null;
        this.saveBtnClickView.setOnClickListener(null);
        this.saveBtnClickView = null;
    }
}
