/*
 * Adapts TrackAdapter's click callbacks to the position-based ItemListener of the favourites page.
 * setListener installs one bridge that forwards a row tap, the more button and a long press.
 * setSongs hands the new list and the current song to TrackAdapter.updateTracks.
 */
package favoritelist;

import android.app.Activity;
import android.view.View;

import java.util.List;

import adapter.TrackAdapter;
import model.Song2;

/** The favourite songs: the song rows of TrackAdapter, reported to the favourites page by position. */
public class FavoriteAdapter extends TrackAdapter {
    public interface ItemListener {
        void onCheckChanged(int position);

        void onItemClick(int position);

        void onMoreClick(int position);

        void onItemLongClick(int position);

        void onHeaderActionClick();
    }

    public FavoriteAdapter(Activity activity, List<Song2> songs) {
        super(activity, songs);
    }

    public void setListener(ItemListener itemListener) {
        // Each call replaces the previous bridge. itemListener must be non-null, or the first row
        // event throws a NullPointerException.
        setOnTrackActionListener(new OnTrackActionListener() {
            @Override
            public void onClick2(int position) {
                itemListener.onItemClick(position);
            }

            @Override
            public void onMenuClick(View menuPlay, int position) {
                // The menu view is dropped, so the page gets only the position.
                itemListener.onMoreClick(position);
            }

            @Override
            public void onLongClick2(int position) {
                itemListener.onItemLongClick(position);
            }
        });
    }

    public void setSongs(List<Song2> songs, Song2 current) {
        updateTracks(songs, current);
    }
}
