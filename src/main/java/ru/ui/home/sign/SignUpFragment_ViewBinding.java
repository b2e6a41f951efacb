/*
 * Wires a SignUpFragment to its inflated layout. The constructor looks up six input views by id
 * and stores them in the fragment's fields. It then attaches click listeners to the post and back
 * buttons that call onPostClick and onBackClick. It keeps its own references to the two clickable
 * views so that unbind, which may run only once, can detach their listeners and drop every
 * reference it set.
 */
package ru.ui.home.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.pinball83.maskededittext.MaskedEditText;

import ru.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value is what allows unbind to proceed.
   */
  private SignUpFragment target;

  private View btnPostView;

  private View btnBackView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type, so a layout change fails at bind time rather than on first use.
    target.tlName = Utils.findRequiredViewAsType(source, R.id.nameTextInputLayout, "field 'tlName'", TextInputLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.namelTextInputEditText, "field 'etName'", TextInputEditText.class);
    target.tlEmail = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'tlEmail'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.emailTextInputEditText, "field 'etEmail'", TextInputEditText.class);
    target.tlPhone = Utils.findRequiredViewAsType(source, R.id.phoneTextInputLayout, "field 'tlPhone'", TextInputLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etphone, "field 'etPhone'", MaskedEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onPostClick'");
    btnPostView = view;
    // The debouncing listener ignores extra taps that arrive before the main thread re-enables it,
    // so a quick double tap calls onPostClick once.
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
    SignUpFragment target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlName = null;
    target.etName = null;
    target.tlEmail = null;
    target.etEmail = null;
    target.tlPhone = null;
    target.etPhone = null;

    btnPostView.setOnClickListener(null);
    btnPostView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
