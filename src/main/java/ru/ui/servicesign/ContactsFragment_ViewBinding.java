/*
 * Connects ContactsFragment to its inflated layout. The constructor looks up each view by id,
 * assigns it to the fragment's fields and attaches click listeners that call onNotifyClick and
 * onPostedClick. unbind reverses this by clearing the fragment's view fields and the listeners, so
 * the views no longer reference the fragment. It relies on the fragment's fields being
 * package-visible and of the listed types.
 */
package ru.ui.servicesign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.pinball83.maskededittext.MaskedEditText;

import ru.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ContactsFragment target;

  /**
   * These views are kept only so unbind can remove the listeners set on them.
   */
  private View notifyLayoutClickView;
  private View etNotifyClickView;
  private View postedClickView;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tlName = Utils.findRequiredViewAsType(source, R.id.nameTextInputLayout, "field 'tlName'", TextInputLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.namelTextInputEditText, "field 'etName'", TextInputEditText.class);
    target.tlEmail = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'tlEmail'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.emailTextInputEditText, "field 'etEmail'", TextInputEditText.class);
    target.tlPhone = Utils.findRequiredViewAsType(source, R.id.phoneTextInputLayout, "field 'tlPhone'", TextInputLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etphone, "field 'etPhone'", MaskedEditText.class);
    // The notify layout is both a field and a click target, so it is looked up once as a plain
    // View, cast for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.notifyTextInputLayout, "field 'notifyTextInputLayout' and method 'onNotifyClick'");
    target.notifyTextInputLayout = Utils.castView(view, R.id.notifyTextInputLayout, "field 'notifyTextInputLayout'", TextInputLayout.class);
    notifyLayoutClickView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.etNotify, "field 'etNotify' and method 'onNotifyClick'");
    target.etNotify = Utils.castView(view, R.id.etNotify, "field 'etNotify'", TextInputEditText.class);
    etNotifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifyClick();
      }
    });
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAdress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tvServices'", TextView.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tvMaster'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.commentTextInputLayout = Utils.findRequiredViewAsType(source, R.id.commentTextInputLayout, "field 'commentTextInputLayout'", TextInputLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.commentTextInputEditText, "field 'etComment'", TextInputEditText.class);
    // The post button has no field here; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onPostedClick'");
    postedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostedClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlName = null;
    target.etName = null;
    target.tlEmail = null;
    target.etEmail = null;
    target.tlPhone = null;
    target.etPhone = null;
    target.notifyTextInputLayout = null;
    target.etNotify = null;
    target.tvAdress = null;
    target.tvDate = null;
    target.tvServices = null;
    target.tvMaster = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.commentTextInputLayout = null;
    target.etComment = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    notifyLayoutClickView.setOnClickListener(null);
    notifyLayoutClickView = null;
    etNotifyClickView.setOnClickListener(null);
    etNotifyClickView = null;
    postedClickView.setOnClickListener(null);
    postedClickView = null;
  }
}
