/*
 * Binds PersonalInformationActivity's views by resource id into its fields, and routes nine
 * clickable views to its single onViewClicked handler; unbind reverses this. The constructor looks
 * up each view in the source hierarchy and stores it on the activity. For each clickable view it
 * also keeps a private reference in a view* field, so unbind can detach the listener later.
 * Lookups throw if a required id is absent or has the wrong widget type, so the layout must
 * already be set. unbind may run only once per binding: it clears target first, so a second call
 * throws.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.library.util.widget.CircularImage;
import com.belmedor.tmbus.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity the views are written into. unbind sets it to null, so it also serves as the
   * already-unbound flag.
   */
  public PersonalInformationActivity target;

  /**
   * Each view* field keeps a clickable view so unbind can remove its listener. Three of these
   * views are also stored on the activity; the other six exist only here.
   */
  public View viewUserVerifiedLayout;

  public View viewUserChangePhoneLayout;

  public View viewTvLogOffInfo;

  public View viewUserAvatarLayout;

  public View viewUserNicknameLayout;

  public View viewTvChangePass;

  public View viewUserBirthdayLayout;

  public View viewUserAreaLayout;

  public View viewUserFaceServicesLayout;

  /**
   * Uses the window's decor view as the search root, so the whole content tree is searched. Call
   * this after setContentView, or the lookups fail.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills fields in declaration order. A missing or mistyped view aborts with an exception,
   * leaving earlier fields set and later ones untouched.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step. The quoted string only feeds the
    // error message that names the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", CircularImage.class);
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'tvUserBirthday'", TextView.class);
    target.tvUserArea = Utils.findRequiredViewAsType(source, R.id.tv_user_area, "field 'tvUserArea'", TextView.class);
    target.tvUserVerifiedType = Utils.findRequiredViewAsType(source, R.id.tv_user_verified_type, "field 'tvUserVerifiedType'", TextView.class);
    target.tvVerifiedName = Utils.findRequiredViewAsType(source, R.id.tv_verified_name, "field 'tvVerifiedName'", TextView.class);
    target.tvUserFaceServicesType = Utils.findRequiredViewAsType(source, R.id.tv_user_face_services_type, "field 'tvUserFaceServicesType'", TextView.class);
    // For views that are both a field and a click target, the view is found once as a plain View
    // and then cast separately, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.user_verified_layout, "field 'userVerifiedLayout' and method 'onViewClicked'");
    target.userVerifiedLayout = Utils.castView(view, R.id.user_verified_layout, "field 'userVerifiedLayout'", LinearLayout.class);
    viewUserVerifiedLayout = view;
    // DebouncingOnClickListener drops rapid repeat taps. Every listener here forwards to the same
    // onViewClicked, which must tell the views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_change_phone_layout, "field 'userChangePhoneLayout' and method 'onViewClicked'");
    target.userChangePhoneLayout = Utils.castView(view, R.id.user_change_phone_layout, "field 'userChangePhoneLayout'", LinearLayout.class);
    viewUserChangePhoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_off_info, "field 'tvLogOffInfo' and method 'onViewClicked'");
    target.tvLogOffInfo = Utils.castView(view, R.id.tv_log_off_info, "field 'tvLogOffInfo'", TextView.class);
    viewTvLogOffInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the views are click targets only; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.user_avatar_layout, "method 'onViewClicked'");
    viewUserAvatarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_nickname_layout, "method 'onViewClicked'");
    viewUserNicknameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pass, "method 'onViewClicked'");
    viewTvChangePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_birthday_layout, "method 'onViewClicked'");
    viewUserBirthdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_area_layout, "method 'onViewClicked'");
    viewUserAreaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_faceservices_layout, "method 'onViewClicked'");
    viewUserFaceServicesLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Order matters: target is cleared before anything else. A repeat call then hits the null check
   * and throws, instead of dereferencing view fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the twelve activity fields set in the constructor, so the activity no longer holds
    // the view tree.
    target.titleView = null;
    target.imageUserAvatar = null;
    target.tvUserNickname = null;
    target.tvUserPhone = null;
    target.tvUserBirthday = null;
    target.tvUserArea = null;
    target.tvUserVerifiedType = null;
    target.tvVerifiedName = null;
    target.tvUserFaceServicesType = null;
    target.userVerifiedLayout = null;
    target.userChangePhoneLayout = null;
    target.tvLogOffInfo = null;

    // Removing each listener breaks the link from view to activity held by the anonymous listener,
    // which captured target.
    viewUserVerifiedLayout.setOnClickListener(null);
    viewUserVerifiedLayout = null;
    viewUserChangePhoneLayout.setOnClickListener(null);
    viewUserChangePhoneLayout = null;
    viewTvLogOffInfo.setOnClickListener(null);
    viewTvLogOffInfo = null;
    viewUserAvatarLayout.setOnClickListener(null);
    viewUserAvatarLayout = null;
    viewUserNicknameLayout.setOnClickListener(null);
    viewUserNicknameLayout = null;
    viewTvChangePass.setOnClickListener(null);
    viewTvChangePass = null;
    viewUserBirthdayLayout.setOnClickListener(null);
    viewUserBirthdayLayout = null;
    viewUserAreaLayout.setOnClickListener(null);
    viewUserAreaLayout = null;
    viewUserFaceServicesLayout.setOnClickListener(null);
    viewUserFaceServicesLayout = null;
  }
}
