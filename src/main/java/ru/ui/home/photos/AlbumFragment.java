/*
 * Shows a swipeable, zoomable gallery of images given as a list of URL strings. newInstance stores
 * the list in the fragment arguments. onCreateView inflates the layout, binds views and, if the
 * list is present, turns each URL into a gallery item whose full image and thumbnail are fetched
 * with Glide. The back button's click is bound to onBackClick.
 */
package ru.ui.home.photos;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import java.util.ArrayList;
import java.util.List;

import ru.BaseFragment;
import ru.R;

public class AlbumFragment extends BaseFragment {
    private static final String ALBUM = "album";

    @BindView(R.id.scroll_gallery_view)
    ScrollGalleryView scrollGalleryView;

    public static AlbumFragment newInstance(List<String> album) {
        Bundle args = new Bundle();
        AlbumFragment fragment = new AlbumFragment();
        // Bundle stores only ArrayList, so the list is copied into a new one, and later changes to
        // the caller's list do not reach the fragment.
        args.putStringArrayList(ALBUM, new ArrayList<>(album));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gallery, container, false);
        ButterKnife.bind(this, v);
        // If the arguments or the list are missing, the layout is still returned, with nothing
        // added to the gallery.
        if (getArguments() != null && getArguments().getStringArrayList(ALBUM) != null) {
            showAlbumPhoto(getArguments().getStringArrayList(ALBUM));
        }
        return v;
    }

    private void showAlbumPhoto(List<String> album) {
        List<MediaInfo> infos = new ArrayList<>();
        for (String url : album) {
            // Each loader captures its own url, so item N loads album entry N; an empty list adds
            // no items.
            infos.add(MediaInfo.mediaLoader(new MediaLoader() {
                @Override
                public boolean isImage() {
                    return true;
                }

                @Override
                public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {
                    Glide.with(context)
                            .load(url)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide handle the failure in its usual
                                    // way; the gallery's success callback is not called.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Tells the gallery the full image is ready; returning false
                                    // still lets Glide place the drawable into imageView.
                                    callback.onSuccess();
                                    return false;
                                }
                            })
                            .into(imageView);
                }

                @Override
                public void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback) {
                    // Thumbnails are center-cropped and show a placeholder while loading; the
                    // callback is not used here.
                    Glide.with(context)
                            .load(url)
                            .apply(new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_image))
                            .into(thumbnailView);
                }

            }));
        }
        // Size and zoom are set before addMedia. The child fragment manager keeps any fragments
        // the gallery creates tied to this fragment.
        scrollGalleryView
                .setThumbnailSize(100)
                .setZoom(true)
                .setFragmentManager(getChildFragmentManager())
                .addMedia(infos);
    }

    @OnClick(R.id.btn_back)
    public void onBackClick() {
        finish();
    }

}
