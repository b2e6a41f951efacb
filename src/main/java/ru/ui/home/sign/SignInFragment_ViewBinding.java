/*
 * Binds SignInFragment's phone layout and masked phone field from the layout, and routes clicks on
 * the post and back buttons to onPostClick and onBackClick. unbind may run once; it nulls both
 * fields and removes both listeners using the views kept here.
 */
package ru.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.pinball83.maskededittext.MaskedEditText;

import ru.R;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  /**
   * Holds the post button so unbind can detach its listener; view2131296306 does the same for the
   * back button.
   */
  private View view2131296317;

  private View view2131296306;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    target.tlPhone = Utils.findRequiredViewAsType(source, R.id.phoneTextInputLayout, "field 'tlPhone'", TextInputLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etphone, "field 'etPhone'", MaskedEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onPostClick'");
    view2131296317 = view;
    // Clicks go through a debouncing listener, which ignores further clicks until the current one
    // has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    view2131296306 = view;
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
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlPhone = null;
    target.etPhone = null;

    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
