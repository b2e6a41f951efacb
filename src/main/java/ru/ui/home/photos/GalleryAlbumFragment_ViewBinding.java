/*
 * Assigns GalleryAlbumFragment's recyclerView and tvEmpty from the rv_abums and tv_empty views
 * under the given source view, and nulls both on unbind.
 */
package ru.ui.home.photos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.R;

public class GalleryAlbumFragment_ViewBinding implements Unbinder {
  private GalleryAlbumFragment target;

  @UiThread
  public GalleryAlbumFragment_ViewBinding(GalleryAlbumFragment target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has another type, so the
    // fragment's layout must contain both.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_abums, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
