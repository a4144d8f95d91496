/*
 * Looks up the apply-card screen's views under a root view, stores them in the activity's fields,
 * and sends clicks on five of them (right button, card type, face layout, national emblem layout,
 * save button) to the activity's single onViewClicked handler. The one-argument constructor
 * searches the window's decor view, so it must run after the activity has set its content view.
 * Each clickable view is also kept in a field here so unbind can detach its listener later. unbind
 * clears the activity's fields and those listeners, and a second call throws.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class ApplyCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which also marks the binding
   * as cleared.
   */
  public ApplyCardActivity target;

  /**
   * This field and the four like it hold the clickable views. Each is set in the constructor right
   * after its lookup, and only so that unbind can remove the listener again.
   */
  public View view7f0b01d0;

  public View view7f0b026b;

  public View view7f0b00b3;

  public View view7f0b016a;

  public View view7f0b01e6;

  @UiThread
  public ApplyCardActivity_ViewBinding(ApplyCardActivity target) {
    // Delegates with the window's decor view as the search root, which holds the layout placed by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCardActivity_ViewBinding(final ApplyCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has the wrong type, so a layout that drops any of these ids fails at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    // For clickable views the plain View is found first and then cast, so the field and the
    // listener share one instance.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    view7f0b01d0 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap reaches onViewClicked once. The handler tells the five views
    // apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType' and method 'onViewClicked'");
    target.tvCardType = Utils.castView(view, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    view7f0b026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edUserCard = Utils.findRequiredViewAsType(source, R.id.ed_user_card, "field 'edUserCard'", TextView.class);
    target.imageFace = Utils.findRequiredViewAsType(source, R.id.image_face, "field 'imageFace'", ImageView.class);
    target.tvFaceCheck = Utils.findRequiredViewAsType(source, R.id.tv_face_check, "field 'tvFaceCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.face_layout, "field 'faceLayout' and method 'onViewClicked'");
    target.faceLayout = Utils.castView(view, R.id.face_layout, "field 'faceLayout'", LinearLayout.class);
    view7f0b00b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageNationalEmblem = Utils.findRequiredViewAsType(source, R.id.image_national_emblem, "field 'imageNationalEmblem'", ImageView.class);
    target.tvNationalEmblemCheck = Utils.findRequiredViewAsType(source, R.id.tv_national_emblem_check, "field 'tvNationalEmblemCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.national_emblem_layout, "field 'nationalEmblemLayout' and method 'onViewClicked'");
    target.nationalEmblemLayout = Utils.castView(view, R.id.national_emblem_layout, "field 'nationalEmblemLayout'", LinearLayout.class);
    view7f0b016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two input views are cast to EditText, so the layout must use an EditText or subclass at
    // these ids.
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'edUserName'", EditText.class);
    target.edUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_user_phone, "field 'edUserPhone'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ckbOk = Utils.findRequiredViewAsType(source, R.id.ckb_ok, "field 'ckbOk'", CheckBox.class);
    target.registerServiceGgreement = Utils.findRequiredViewAsType(source, R.id.register_service_agreement, "field 'registerServiceGgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    view7f0b01e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCardActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that touches these fields sees null.
    target.titleView = null;
    target.rightBtn = null;
    target.tvCardType = null;
    target.edUserCard = null;
    target.imageFace = null;
    target.tvFaceCheck = null;
    target.faceLayout = null;
    target.imageNationalEmblem = null;
    target.tvNationalEmblemCheck = null;
    target.nationalEmblemLayout = null;
    target.edUserName = null;
    target.edUserPhone = null;
    target.recyclerView = null;
    target.ckbOk = null;
    target.registerServiceGgreement = null;
    target.saveBtn = null;

    // The anonymous listeners keep a reference to the activity, so each one is detached from its
    // view before that view's field is nulled.
    view7f0b01d0.setOnClickListener(null);
    view7f0b01d0 = null;
    view7f0b026b.setOnClickListener(null);
    view7f0b026b = null;
    view7f0b00b3.setOnClickListener(null);
    view7f0b00b3 = null;
    view7f0b016a.setOnClickListener(null);
    view7f0b016a = null;
    view7f0b01e6.setOnClickListener(null);
    view7f0b01e6 = null;
  }
}
