/*
 * Connects MasterSelectionFragment's @BindView fields and its @OnClick method to the views of an
 * inflated layout, as ButterKnife's Unbinder. The constructor looks up each required view by id,
 * casts it to the field's type, and sets three click listeners that each call onInstagrammClick.
 * The clickable views are kept in fields so unbind can detach their listeners after it nulls the
 * fragment's view fields.
 */
package ru.ui.servicesign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ru.R;

public class MasterSelectionFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which it marks the binding as already released.
   */
  private MasterSelectionFragment target;

  /**
   * Holds the btn_instagram view so unbind can remove its listener.
   */
  private View view2131296311;

  private View view2131296400;

  private View view2131296537;

  @UiThread
  public MasterSelectionFragment_ViewBinding(final MasterSelectionFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the description
    // string names the field in that error.
    target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
    target.masterView = Utils.findRequiredViewAsType(source, R.id.master_view, "field 'masterView'", DiscreteScrollView.class);
    target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", RecyclerView.class);
    target.clNear = Utils.findRequiredViewAsType(source, R.id.cl_near_date, "field 'clNear'", ConstraintLayout.class);
    target.btnNearMaster = Utils.findRequiredViewAsType(source, R.id.btn_near_master, "field 'btnNearMaster'", Button.class);
    target.btnNearAllMaster = Utils.findRequiredViewAsType(source, R.id.btn_near_all_masters, "field 'btnNearAllMaster'", Button.class);
    target.containerMaster = Utils.findRequiredViewAsType(source, R.id.containerMaster, "field 'containerMaster'", NestedScrollView.class);
    target.tvMasterName = Utils.findRequiredViewAsType(source, R.id.tv_master_name, "field 'tvMasterName'", TextView.class);
    target.tvMasterType = Utils.findRequiredViewAsType(source, R.id.tv_master_type, "field 'tvMasterType'", TextView.class);
    target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tvServices'", TextView.class);
    target.tvServiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_service_info, "field 'tvServiceInfo'", TextView.class);
    target.tvMasterEmty = Utils.findRequiredViewAsType(source, R.id.tv_master_emty, "field 'tvMasterEmty'", TextView.class);
    target.tvNearMaster = Utils.findRequiredViewAsType(source, R.id.tv_near_master, "field 'tvNearMaster'", TextView.class);
    target.tvNearAllMasters = Utils.findRequiredViewAsType(source, R.id.tv_near_all_masters, "field 'tvNearAllMasters'", TextView.class);
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotateloading, "field 'rotateLoading'", RotateLoading.class);
    // btn_instagram is both a field and a click target, so one lookup serves both, and castView
    // then checks its type.
    view = Utils.findRequiredView(source, R.id.btn_instagram, "field 'btnInstagram' and method 'onInstagrammClick'");
    target.btnInstagram = Utils.castView(view, R.id.btn_instagram, "field 'btnInstagram'", ConstraintLayout.class);
    view2131296311 = view;
    // ButterKnife's DebouncingOnClickListener swallows repeat clicks that arrive before it
    // re-enables itself on the main thread, so a double tap opens the link once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagrammClick();
      }
    });
    // iv_instagram and tv_instagram are only click targets, so no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.iv_instagram, "method 'onInstagrammClick'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagrammClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_instagram, "method 'onInstagrammClick'");
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagrammClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling it; a second unbind finds null and throws
    // IllegalStateException.
    MasterSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so it holds none after unbinding.
    target.rvCalendar = null;
    target.masterView = null;
    target.rvSchedule = null;
    target.clNear = null;
    target.btnNearMaster = null;
    target.btnNearAllMaster = null;
    target.containerMaster = null;
    target.tvMasterName = null;
    target.tvMasterType = null;
    target.tvServices = null;
    target.tvServiceInfo = null;
    target.tvMasterEmty = null;
    target.tvNearMaster = null;
    target.tvNearAllMasters = null;
    target.rotateLoading = null;
    target.btnInstagram = null;

    // Removes the listeners so the views no longer call into the fragment.
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
  }
}
