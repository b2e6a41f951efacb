/*
 * Stand-in for the ScrollGalleryView library, which no registry here serves: a gallery written
 * from this app's callers (AlbumFragment). A large ImageView shows the current item and a
 * horizontal strip below holds one square thumbnail per item; a tap on a thumbnail shows its item
 * (the current thumbnail is drawn opaque, the others faded). With zoom on, a tap on the large
 * image toggles it between its fitted size and twice that, once its loader has reported success.
 */
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import java.util.ArrayList;
import java.util.List;

public class ScrollGalleryView extends LinearLayout {
    private static final float ZOOM_SCALE = 2f;
    private static final float FADED_ALPHA = 0.5f;

    private final List<MediaInfo> mediaInfos = new ArrayList<>();
    private final MediaLoader.SuccessCallback thumbnailCallback = () -> { };
    private final MediaLoader.SuccessCallback mediaCallback = () -> loaded = true;
    private ImageView imageView;
    private LinearLayout thumbnailContainer;
    private int thumbnailSize;
    private boolean zoom;
    private boolean loaded;
    private int currentItem = -1;

    public ScrollGalleryView(Context context) {
        super(context);
        init();
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        thumbnailSize = (int) (100 * getResources().getDisplayMetrics().density);

        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> toggleZoom());
        // The frame clips the zoomed image to the space above the thumbnails.
        FrameLayout imageFrame = new FrameLayout(getContext());
        imageFrame.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(imageFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        thumbnailContainer = new LinearLayout(getContext());
        thumbnailContainer.setOrientation(HORIZONTAL);
        scrollView.addView(thumbnailContainer, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param thumbnailSize side of a square thumbnail in pixels
     */
    public ScrollGalleryView setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
        return this;
    }

    public ScrollGalleryView setZoom(boolean zoom) {
        this.zoom = zoom;
        return this;
    }

    /**
     * Kept for the callers; this stand-in shows its items in plain views, not in fragments.
     */
    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        return this;
    }

    public ScrollGalleryView addMedia(List<MediaInfo> infos) {
        for (MediaInfo info : infos) {
            int position = mediaInfos.size();
            mediaInfos.add(info);

            ImageView thumbnail = new ImageView(getContext());
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setAlpha(FADED_ALPHA);
            thumbnail.setOnClickListener(v -> showItem(position));
            thumbnailContainer.addView(thumbnail, new LayoutParams(thumbnailSize, thumbnailSize));
            info.getLoader().loadThumbnail(getContext(), thumbnail, thumbnailCallback);
        }
        if (currentItem == -1 && !mediaInfos.isEmpty()) {
            showItem(0);
        }
        return this;
    }

    private void showItem(int position) {
        if (currentItem != -1) {
            thumbnailContainer.getChildAt(currentItem).setAlpha(FADED_ALPHA);
        }
        currentItem = position;
        thumbnailContainer.getChildAt(position).setAlpha(1f);
        imageView.setScaleX(1f);
        imageView.setScaleY(1f);
        loaded = false;
        mediaInfos.get(position).getLoader().loadMedia(getContext(), imageView, mediaCallback);
    }

    private void toggleZoom() {
        if (!zoom || !loaded) {
            return;
        }
        float scale = imageView.getScaleX() == 1f ? ZOOM_SCALE : 1f;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }
}
