/*
 * Binds an AlbumHolder's ivAlbum and tvTitle fields to the iv_album and tv_title views in its item
 * view, and clears them again on unbind.
 */
package ru.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.R;

public class PhotoAlbumsAdapter$AlbumHolder_ViewBinding implements Unbinder {
  private PhotoAlbumsAdapter.AlbumHolder target;

  @UiThread
  public PhotoAlbumsAdapter$AlbumHolder_ViewBinding(PhotoAlbumsAdapter.AlbumHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in its message.
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumsAdapter.AlbumHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbum = null;
    target.tvTitle = null;
  }
}
