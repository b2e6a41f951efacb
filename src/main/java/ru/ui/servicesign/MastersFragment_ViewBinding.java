/*
 * Connects MastersFragment's annotated fields and click handlers to views in its inflated layout,
 * and releases them again. The constructor looks up each required view by id and fails with a
 * message naming the field or method if a view is missing or has the wrong type. It assigns the
 * views into the fragment and installs debouncing click listeners. unbind undoes every step and
 * may run only once.
 */
package ru.ui.servicesign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ru.R;

public class MastersFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which also marks the binding as cleared.
   */
  private MastersFragment target;

  /**
   * These view references exist only so unbind can detach their listeners. The Instagram icon, the
   * Instagram label and the Next button have no field in the fragment.
   */
  private View btnInstagramView;

  private View ivInstagramView;

  private View tvInstagramView;

  private View btnNextView;

  @UiThread
  public MastersFragment_ViewBinding(final MastersFragment target, View source) {
    this.target = target;

    target.masterView = Utils.findRequiredViewAsType(source, R.id.master_view, "field 'masterView'", DiscreteScrollView.class);
    target.tvMasterName = Utils.findRequiredViewAsType(source, R.id.tv_master_name, "field 'tvMasterName'", TextView.class);
    target.tvMasterType = Utils.findRequiredViewAsType(source, R.id.tv_master_type, "field 'tvMasterType'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_master_desc, "field 'tvDescription'", TextView.class);
    View view;
    // The Instagram container is both a field and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_instagram, "field 'btnInstagram' and method 'onInstagrammClick'");
    target.btnInstagram = Utils.castView(view, R.id.btn_instagram, "field 'btnInstagram'", ConstraintLayout.class);
    btnInstagramView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap does not open two browsers or push two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagrammClick();
      }
    });
    // The icon and the label carry only the shared handler, so a tap anywhere on the Instagram row
    // acts the same.
    view = Utils.findRequiredView(source, R.id.iv_instagram, "method 'onInstagrammClick'");
    ivInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagrammClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_instagram, "method 'onInstagrammClick'");
    tvInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagrammClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MastersFragment target = this.target;
    // A second unbind fails at once instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.masterView = null;
    target.tvMasterName = null;
    target.tvMasterType = null;
    target.tvDescription = null;
    target.btnInstagram = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the fragment.
    btnInstagramView.setOnClickListener(null);
    btnInstagramView = null;
    ivInstagramView.setOnClickListener(null);
    ivInstagramView = null;
    tvInstagramView.setOnClickListener(null);
    tvInstagramView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
