/*
 * Robolectric tests for the photo tab. One test checks that albums appear in a three-column grid,
 * that tapping an album without photos shows a toast and opens nothing, and that an album with
 * photos opens AlbumFragment, whose gallery shows three thumbnails and zooms its photo on tap. The
 * other test checks that with no albums the empty text shows and the list is hidden. Each test
 * first calls TestEnv.server().
 */
package ru;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.ui.home.HomeActivity;
import ru.ui.home.photos.AlbumFragment;
import ru.ui.home.photos.GalleryAlbumFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    @Before
    public void setUp() {
        TestEnv.server();
    }

    /** Starts the app and opens the photo tab. */
    private static HomeActivity openPhotoTab() {
        // The first wait keeps the tab tap from landing before the activity shows anything, and
        // the second makes sure callers receive the album screen.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestEnv.waitFor(() -> TestEnv.shown(activity) != null);
        activity.findViewById(R.id.bottom_navigation).findViewById(R.id.action_photo).performClick();
        TestEnv.waitFor(() -> TestEnv.shown(activity) instanceof GalleryAlbumFragment);
        return activity;
    }

    /** The album tile showing this title. */
    private static View tile(RecyclerView albums, String title) {
        // Only attached children are scanned, so the album must be laid out on screen; otherwise
        // an AssertionError names the missing title.
        for (int i = 0; i < albums.getChildCount(); i++) {
            View tile = albums.getChildAt(i);
            if (title.equals(((TextView) tile.findViewById(R.id.tv_title)).getText().toString())) {
                return tile;
            }
        }
        throw new AssertionError("no album " + title);
    }

    @Test
    public void albumsOpenTheirPhotos() {
        HomeActivity activity = openPhotoTab();
        RecyclerView albums = activity.findViewById(R.id.rv_abums);
        TestEnv.waitFor(() -> albums.getChildCount() == 3);
        assertEquals(3, ((GridLayoutManager) albums.getLayoutManager()).getSpanCount());

        tile(albums, "Новый салон").performClick();
        TestEnv.waitFor(() -> "Нет фото в альбоме".equals(ShadowToast.getTextOfLatestToast()));
        // Finding no fragment in android.R.id.content shows that the empty album opened nothing
        // beyond the toast.
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));

        tile(albums, "Маникюр").performClick();
        TestEnv.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                instanceof AlbumFragment);
        ScrollGalleryView gallery = activity.findViewById(R.id.scroll_gallery_view);
        // The path through ScrollGalleryView's children follows its view layout: child 1 holds the
        // thumbnail strip and child 0 holds the current photo.
        ViewGroup thumbnails = (ViewGroup) ((ViewGroup) gallery.getChildAt(1)).getChildAt(0);
        assertEquals(3, thumbnails.getChildCount());
        ImageView photo = (ImageView) ((ViewGroup) gallery.getChildAt(0)).getChildAt(0);
        TestEnv.waitFor(() -> photo.getDrawable() != null);
        photo.performClick();
        // Tapping the loaded photo must scale it to exactly 2x, and the zero delta allows no
        // rounding.
        assertEquals(2f, photo.getScaleX(), 0f);
    }

    @Test
    public void noAlbumsShowsEmptyText() {
        TestEnv.server().withoutAlbums(() -> {
            HomeActivity activity = openPhotoTab();
            TestEnv.waitFor(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.rv_abums).getVisibility());
        });
    }
}
