/*
 * Binds ChangePassActivity's views by id into its public fields and sends clicks on the code
 * button and the submit button to onViewClicked, which ButterKnife.bind(this) in onCreate relies
 * on. Every lookup is required, so a layout missing one of these ids fails at bind time instead of
 * leaving a null field. unbind reverses the work by nulling every field and detaching both click
 * listeners, and a second call to it throws.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
    public ChangePassActivity target;

    /**
     * The two clickable views are kept here so that unbind can remove their listeners.
     */
    public View view7f0905c3;
    public View view7f0902e9;

    @UiThread
    public ChangePassActivity_ViewBinding(ChangePassActivity target) {
        // Binding against the window's decor view searches all the content set by setContentView,
        // which must run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        // tv_get_code is both a field and a click target, so it is looked up once, cast to
        // TextView and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view7f0905c3 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.phoneCodeLayout = Utils.findRequiredViewAsType(source, R.id.phone_code_layout, "field 'phoneCodeLayout'", LinearLayout.class);
        target.edUserCard = Utils.findRequiredViewAsType(source, R.id.ed_user_card, "field 'edUserCard'", EditText.class);
        target.cbUserCardSee = Utils.findRequiredViewAsType(source, R.id.cb_user_card_see, "field 'cbUserCardSee'", CheckBox.class);
        target.card_layout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'card_layout'", LinearLayout.class);
        target.edNewPassword = Utils.findRequiredViewAsType(source, R.id.ed_new_password, "field 'edNewPassword'", EditText.class);
        target.cbNewPassSee = Utils.findRequiredViewAsType(source, R.id.cb_new_pass_see, "field 'cbNewPassSee'", CheckBox.class);
        target.edSurePassword = Utils.findRequiredViewAsType(source, R.id.ed_sure_password, "field 'edSurePassword'", EditText.class);
        target.cbSurePassSee = Utils.findRequiredViewAsType(source, R.id.cb_sure_pass_see, "field 'cbSurePassSee'", CheckBox.class);
        target.edOldPassword = Utils.findRequiredViewAsType(source, R.id.ed_old_password, "field 'edOldPassword'", EditText.class);
        target.cbOldPassSee = Utils.findRequiredViewAsType(source, R.id.cb_old_pass_see, "field 'cbOldPassSee'", CheckBox.class);
        target.oldPasLayout = Utils.findRequiredViewAsType(source, R.id.old_pas_layout, "field 'oldPasLayout'", LinearLayout.class);
        // login_btn has no field, so only its click listener is attached.
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
        view7f0902e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePassActivity target = this.target;
        // target is set to null first, so a repeated unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.userPhone = null;
        target.phoneLayout = null;
        target.edCode = null;
        target.tvGetCode = null;
        target.phoneCodeLayout = null;
        target.edUserCard = null;
        target.cbUserCardSee = null;
        target.card_layout = null;
        target.edNewPassword = null;
        target.cbNewPassSee = null;
        target.edSurePassword = null;
        target.cbSurePassSee = null;
        target.edOldPassword = null;
        target.cbOldPassSee = null;
        target.oldPasLayout = null;

        // Detaching the listeners drops their references to the activity.
        view7f0905c3.setOnClickListener(null);
        view7f0905c3 = null;
        view7f0902e9.setOnClickListener(null);
        view7f0902e9 = null;
    }
}
