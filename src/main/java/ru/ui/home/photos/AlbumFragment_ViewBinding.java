/*
 * Binds AlbumFragment's gallery view from the layout and sends clicks on the back button to
 * onBackClick. unbind may run once; it nulls the field and removes the listener.
 */
package ru.ui.home.photos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import ru.R;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  private View view2131296306;

  @UiThread
  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    View view;
    target.scrollGalleryView = Utils.findRequiredViewAsType(source, R.id.scroll_gallery_view, "field 'scrollGalleryView'", ScrollGalleryView.class);
    // The back button has no field on the fragment, so only view2131296306 holds it, which lets
    // unbind reach it again.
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
    AlbumFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollGalleryView = null;

    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
