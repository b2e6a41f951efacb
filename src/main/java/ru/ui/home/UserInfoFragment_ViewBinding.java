/*
 * Wires a UserInfoFragment to its inflated layout. The constructor looks up six views by id in the
 * given root, casts each to its expected widget type and stores it in the fragment's fields. It
 * also routes clicks on the floating action button to onEditClick. unbind reverses this by nulling
 * those fields and detaching the click listener, and it may run only once per binding.
 */
package ru.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.SubtitleCollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  /**
   * Keeps the button that got the click listener so unbind can still detach it after the
   * fragment's fields are cleared.
   */
  private View view2131296373;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUser'", ImageView.class);
    // The button is looked up once and serves as both the btnEdit field and the click source, so
    // the listener sits on the same view the fragment holds.
    view = Utils.findRequiredView(source, R.id.fab, "field 'btnEdit' and method 'onEditClick'");
    target.btnEdit = Utils.castView(view, R.id.fab, "field 'btnEdit'", FloatingActionButton.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.alertMessage = Utils.findRequiredViewAsType(source, R.id.rl, "field 'alertMessage'", RelativeLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", SubtitleCollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivUser = null;
    target.btnEdit = null;
    target.toolbar = null;
    target.alertMessage = null;
    target.collapsingToolbarLayout = null;

    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
