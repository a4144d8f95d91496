/*
 * Binds views of a ChangeCardTypeActivity layout onto the activity's fields and sends clicks on
 * seven of them to the activity's single onViewClicked handler; unbind undoes both steps. The
 * constructor finds each view by id under the given root and keeps each clickable view in a field
 * of its own, so its listener can be removed later. Construct it on the UI thread once the layout
 * is in place, and call unbind only once: a second call throws because target has already been
 * cleared.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class ChangeCardTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a non-null value means the bindings are still
   * live, which unbind checks.
   */
  public ChangeCardTypeActivity target;

  /**
   * This and the six View fields below keep the clickable views so unbind can detach their
   * listeners after the activity's fields are cleared.
   */
  public View rightBtnView;

  public View tvCardTypeView;

  public View tvFaceCheckView;

  public View faceLayoutView;

  public View tvNationalEmblemCheckView;

  public View nationalEmblemLayoutView;

  public View saveBtnView;

  @UiThread
  public ChangeCardTypeActivity_ViewBinding(ChangeCardTypeActivity target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched;
    // setContentView must already have run or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCardTypeActivity_ViewBinding(final ChangeCardTypeActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into ButterKnife's exception message when the id is missing or
    // the view has the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    // The view is looked up once and then used twice, cast into the field and given the listener;
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound listener forwards the clicked view itself, so onViewClicked must tell the
        // seven sources apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType' and method 'onViewClicked'");
    target.tvCardType = Utils.castView(view, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    tvCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserCard = Utils.findRequiredViewAsType(source, R.id.tv_user_card, "field 'tvUserCard'", TextView.class);
    target.imageFace = Utils.findRequiredViewAsType(source, R.id.image_face, "field 'imageFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_face_check, "field 'tvFaceCheck' and method 'onViewClicked'");
    target.tvFaceCheck = Utils.castView(view, R.id.tv_face_check, "field 'tvFaceCheck'", TextView.class);
    tvFaceCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_layout, "field 'faceLayout' and method 'onViewClicked'");
    target.faceLayout = Utils.castView(view, R.id.face_layout, "field 'faceLayout'", LinearLayout.class);
    faceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageNationalEmblem = Utils.findRequiredViewAsType(source, R.id.image_national_emblem, "field 'imageNationalEmblem'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_national_emblem_check, "field 'tvNationalEmblemCheck' and method 'onViewClicked'");
    target.tvNationalEmblemCheck = Utils.castView(view, R.id.tv_national_emblem_check, "field 'tvNationalEmblemCheck'", TextView.class);
    tvNationalEmblemCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.national_emblem_layout, "field 'nationalEmblemLayout' and method 'onViewClicked'");
    target.nationalEmblemLayout = Utils.castView(view, R.id.national_emblem_layout, "field 'nationalEmblemLayout'", LinearLayout.class);
    nationalEmblemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.empIdLayout = Utils.findRequiredViewAsType(source, R.id.emp_id_layout, "field 'empIdLayout'", LinearLayout.class);
    target.etEmpId = Utils.findRequiredViewAsType(source, R.id.ed_emp_id, "field 'etEmpId'", EditText.class);
    target.etEmpNo = Utils.findRequiredViewAsType(source, R.id.ed_empNo, "field 'etEmpNo'", EditText.class);
    target.empLayout = Utils.findRequiredViewAsType(source, R.id.emp_layout, "field 'empLayout'", LinearLayout.class);
    // The field is typed as the Checkable interface, so the cast accepts any widget in the layout
    // that implements it.
    target.checkable = Utils.findRequiredViewAsType(source, R.id.ckb_ok, "field 'checkable'", Checkable.class);
    target.registerServiceGgreement = Utils.findRequiredViewAsType(source, R.id.register_service_agreement, "field 'registerServiceGgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the field be nulled first while the activity's fields are
    // still cleared through the local.
    ChangeCardTypeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rightBtn = null;
    target.tvCardType = null;
    target.tvUserCard = null;
    target.imageFace = null;
    target.tvFaceCheck = null;
    target.faceLayout = null;
    target.imageNationalEmblem = null;
    target.tvNationalEmblemCheck = null;
    target.nationalEmblemLayout = null;
    target.recyclerView = null;
    target.saveBtn = null;
    target.empIdLayout = null;
    target.etEmpId = null;
    target.etEmpNo = null;
    target.empLayout = null;
    target.checkable = null;
    target.registerServiceGgreement = null;

    // The anonymous listeners capture the activity, so removing them breaks the view-to-activity
    // reference; each field is read here before it is nulled.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvCardTypeView.setOnClickListener(null);
    tvCardTypeView = null;
    tvFaceCheckView.setOnClickListener(null);
    tvFaceCheckView = null;
    faceLayoutView.setOnClickListener(null);
    faceLayoutView = null;
    tvNationalEmblemCheckView.setOnClickListener(null);
    tvNationalEmblemCheckView = null;
    nationalEmblemLayoutView.setOnClickListener(null);
    nationalEmblemLayoutView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
