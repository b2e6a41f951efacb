/*
 * Binds a VerifyPinFragment to its layout. The constructor fills the title, PIN layout, PIN field
 * and button fields, and hooks the post and back buttons to onPostClick and onBackClick through
 * debouncing listeners. unbind, allowed once, clears those fields and listeners.
 */
package ru.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.R;

public class VerifyPinFragment_ViewBinding implements Unbinder {
  private VerifyPinFragment target;

  private View btnPostView;

  private View btnBackView;

  @UiThread
  public VerifyPinFragment_ViewBinding(final VerifyPinFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlPin = Utils.findRequiredViewAsType(source, R.id.pinTextInputLayout, "field 'tlPin'", TextInputLayout.class);
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", TextInputEditText.class);
    // The post button is looked up once and used twice: it is cast to Button for btnPin and given
    // the click listener, so the description names both uses.
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPin' and method 'onPostClick'");
    target.btnPin = Utils.castView(view, R.id.btn_post, "field 'btnPin'", Button.class);
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPinFragment target = this.target;
    // Calling unbind again throws, because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tlPin = null;
    target.etPin = null;
    target.btnPin = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
