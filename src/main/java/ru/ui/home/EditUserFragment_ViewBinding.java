/*
 * Connects EditUserFragment's annotated fields and click methods to views found under the
 * fragment's inflated root, and undoes that in unbind. The constructor looks up each required view
 * by id, assigns it to the fragment's fields, and attaches debounced listeners for the avatar,
 * back, save and sign-out taps. The four listener views are kept here so unbind can detach them.
 * The fragment binds in onCreateView, so the given root is the view that method inflated. unbind
 * may be called only once.
 */
package ru.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.pinball83.maskededittext.MaskedEditText;

import ru.R;

public class EditUserFragment_ViewBinding implements Unbinder {
  private EditUserFragment target;

  private View view2131296407;

  private View view2131296306;

  private View view2131296319;

  private View view2131296316;

  @UiThread
  public EditUserFragment_ViewBinding(final EditUserFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field's name if the id is missing from the layout or the view
    // has a different type, so mismatches fail at bind time.
    target.tlName = Utils.findRequiredViewAsType(source, R.id.nameTextInputLayout, "field 'tlName'", TextInputLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.namelTextInputEditText, "field 'etName'", TextInputEditText.class);
    target.tlEmail = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'tlEmail'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.emailTextInputEditText, "field 'etEmail'", TextInputEditText.class);
    target.tlPhone = Utils.findRequiredViewAsType(source, R.id.phoneTextInputLayout, "field 'tlPhone'", TextInputLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etphone, "field 'etPhone'", MaskedEditText.class);
    // The avatar view serves both as the ivUser field and as the trigger for onUserIconClick.
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onUserIconClick'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    view2131296407 = view;
    // Debouncing stops a fast double tap from opening the photo-source dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserIconClick();
      }
    });
    target.tvUserIcon = Utils.findRequiredViewAsType(source, R.id.tv_user_icon, "field 'tvUserIcon'", TextView.class);
    // Back, save and sign-out have handlers but no fields, so only the click listener is attached
    // to each.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    view2131296319 = view;
    // Each save tap goes through onSaveClick's validation before any request is sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "method 'onOutClick'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so it holds no views after its view hierarchy is
    // released.
    target.tlName = null;
    target.etName = null;
    target.tlEmail = null;
    target.etEmail = null;
    target.tlPhone = null;
    target.etPhone = null;
    target.ivUser = null;
    target.tvUserIcon = null;

    // Removing each listener drops the views' references to the anonymous classes that point at
    // the fragment.
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
