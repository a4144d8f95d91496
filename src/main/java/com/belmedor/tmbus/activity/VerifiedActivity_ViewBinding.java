/*
 * Connects VerifiedActivity to its layout. The constructor finds each view by id, casts it to the
 * field's type, stores it in the activity and hooks the three tappable views to onViewClicked. A
 * lookup throws with a message naming the field when a required view is missing or has the wrong
 * type. unbind reverses all of this by nulling the activity's fields and removing the listeners,
 * and it may run only once per binding.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class VerifiedActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public VerifiedActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after it has cleared the
   * activity's fields.
   */
  public View faceLayoutClick;

  public View nationalEmblemLayoutClick;

  public View saveBtnClick;

  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity target) {
    // Searches from the window's decor view, so every view in the activity's content is reachable;
    // setContentView must run first or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'edUserName'", EditText.class);
    target.edUserIdCard = Utils.findRequiredViewAsType(source, R.id.ed_user_id_card, "field 'edUserIdCard'", EditText.class);
    target.rbUserSexBoy = Utils.findRequiredViewAsType(source, R.id.rb_user_sex_boy, "field 'rbUserSexBoy'", RadioButton.class);
    target.rbUserSexGirl = Utils.findRequiredViewAsType(source, R.id.rb_user_sex_girl, "field 'rbUserSexGirl'", RadioButton.class);
    target.rgUserSex = Utils.findRequiredViewAsType(source, R.id.rg_user_sex, "field 'rgUserSex'", RadioGroup.class);
    target.imageFace = Utils.findRequiredViewAsType(source, R.id.image_face, "field 'imageFace'", ImageView.class);
    target.imageNationalEmblem = Utils.findRequiredViewAsType(source, R.id.image_national_emblem, "field 'imageNationalEmblem'", ImageView.class);
    target.agreeServiceLayout = Utils.findRequiredViewAsType(source, R.id.agree_service_layout, "field 'agreeServiceLayout'", RelativeLayout.class);
    target.serviceAgreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'serviceAgreement'", TextView.class);
    target.ckbOk = Utils.findRequiredViewAsType(source, R.id.ckb_ok, "field 'ckbOk'", CheckBox.class);
    // face_layout is both a field and a click source, so one lookup feeds the cast, the kept
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.face_layout, "field 'faceLayout' and method 'onViewClicked'");
    target.faceLayout = Utils.castView(view, R.id.face_layout, "field 'faceLayout'", LinearLayout.class);
    faceLayoutClick = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks and passes the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.national_emblem_layout, "field 'nationalEmblemLayout' and method 'onViewClicked'");
    target.nationalEmblemLayout = Utils.castView(view, R.id.national_emblem_layout, "field 'nationalEmblemLayout'", LinearLayout.class);
    nationalEmblemLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    // card_view is bound as a plain View, so no cast is needed.
    target.cardView = Utils.findRequiredView(source, R.id.card_view, "field 'cardView'");
    // save_btn has no field in the activity, only the click hookup, so saveBtnClick holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedActivity target = this.target;
    // A second call throws here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.edUserName = null;
    target.edUserIdCard = null;
    target.rbUserSexBoy = null;
    target.rbUserSexGirl = null;
    target.rgUserSex = null;
    target.imageFace = null;
    target.imageNationalEmblem = null;
    target.agreeServiceLayout = null;
    target.serviceAgreement = null;
    target.ckbOk = null;
    target.faceLayout = null;
    target.nationalEmblemLayout = null;
    target.cardLayout = null;
    target.cardView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    faceLayoutClick.setOnClickListener(null);
    faceLayoutClick = null;
    nationalEmblemLayoutClick.setOnClickListener(null);
    nationalEmblemLayoutClick = null;
    saveBtnClick.setOnClickListener(null);
    saveBtnClick = null;
  }
}
