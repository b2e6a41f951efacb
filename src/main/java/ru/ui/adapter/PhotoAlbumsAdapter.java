/*
 * Shows photo albums in a RecyclerView. setData copies a list into the adapter and redraws
 * everything, and each row shows the album title with its first photo as a cover. A tap on a row
 * sends that album to the OnClickListener given to the constructor.
 */
package ru.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import ru.R;
import ru.ixtero.model.PhotoAlbum;

public class PhotoAlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setData copies into it, so later changes to the caller's list do not
     * reach the adapter.
     */
    private List<PhotoAlbum> albums = new ArrayList<>();
    private OnClickListener listener;

    public PhotoAlbumsAdapter(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_album, parent, false);
        return new AlbumHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumHolder albumHolder = (AlbumHolder) holder;
        PhotoAlbum album = albums.get(position);

        albumHolder.tvTitle.setText(album.getTitle());

        // The first photo is the cover; an empty album passes null, which leaves Glide's
        // placeholder in place.
        String photo = album.getPhotos().size() != 0 ? album.getPhotos().get(0) : null;
        // Glide.with(itemView) ties the load to that view, and into replaces any load still
        // pending for the recycled ImageView.
        Glide.with(holder.itemView)
                .load(photo)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_image))
                .into(albumHolder.ivAlbum);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public void setData(List<PhotoAlbum> albums) {
        this.albums.clear();
        this.albums.addAll(albums);
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void onClick(PhotoAlbum album);
    }

    class AlbumHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_album)
        ImageView ivAlbum;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public AlbumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // The position is read at tap time, so it follows moves; NO_POSITION means the row
                // is being removed or is not yet laid out, and the tap is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (listener != null)
                    listener.onClick(albums.get(getAdapterPosition()));
            });
        }
    }
}
