/*
 * Lists photo albums in a three-column grid and opens one in a full-screen gallery when tapped.
 * onCreateView binds views and calls init, which sets up the RecyclerView with a
 * PhotoAlbumsAdapter and observes the repository's album request. Each state change of that
 * request is fed to setData, and the adapter reports taps back through onClick.
 */
package ru.ui.home.photos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.BaseFragment;
import ru.R;
import ru.ixtero.RestRepository;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.PhotoAlbum;
import ru.ui.adapter.PhotoAlbumsAdapter;
import ru.ui.adapter.utils.ItemOffsetDecoration;
import ru.ui.home.HomeActivity;

public class GalleryAlbumFragment extends BaseFragment implements PhotoAlbumsAdapter.OnClickListener {

    @BindView(R.id.rv_abums)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    PhotoAlbumsAdapter photoAlbumsAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gallery_album, container, false);
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    /**
     * Runs on each resume and assumes the host activity is a HomeActivity in order to recolor the
     * bottom navigation; any other host fails the cast.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) getActivity()).setBottomNavigationViewColor(R.color.navigation_lk, R.color.state_menu_lk);
    }

    private void setData(ObjectResponse data) {
        switch (data.getNetworkStatus()) {
            case LOADING:
                showProgressBar();
                break;
            case SUCCESS:
                // A null or empty list swaps the grid for the empty-state text; otherwise the
                // adapter gets the list. Errors only hide the progress bar and show no message.
                if (data.getObject() == null || ((List) data.getObject()).size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    photoAlbumsAdapter.setData((List<PhotoAlbum>) data.getObject());
                }
                hideProgressBar();
                break;
            case ERROR:
                hideProgressBar();
                break;
        }
    }

    private void init() {
        photoAlbumsAdapter = new PhotoAlbumsAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(getContext(), R.dimen.category_spacing, true));
        recyclerView.setAdapter(photoAlbumsAdapter);
        // Observed with this fragment as lifecycle owner, after the adapter is attached so results
        // have somewhere to go.
        RestRepository.getInstance().getMobileAlbums().observe(this, this::setData);

    }

    @Override
    public void onClick(PhotoAlbum album) {
        // An album with a null or empty photo list shows a toast instead of opening an empty
        // gallery.
        if (album.getPhotos() == null || album.getPhotos().size() == 0) {
            showToast("Нет фото в альбоме");
        } else {
            // android.R.id.content makes the gallery cover the whole activity content rather than
            // a container inside it.
            showFragment(android.R.id.content, AlbumFragment.newInstance(album.getPhotos()),
                    "", true, true);
        }
    }

}
