/*
 * Adapts TrackAdapter to the song-list screen's ItemListener. A tap, a menu tap and a long press
 * on a row reach the screen as onItemClick, onMoreClick and onOperatingClick, each with the row
 * position. setSongs and setPlayingPosition pass straight through to TrackAdapter.
 */
package adapter;

import android.app.Activity;
import android.view.View;

import java.util.List;

import model.Song2;

/**
 * The songs of an opened artist, album, genre, folder or playlist: the song rows of TrackAdapter,
 * reported to the song-list screen by position.
 */
public class MusicListAdapter extends TrackAdapter {
    public interface ItemListener {
        void onItemClick(int position);

        void onMoreClick(int position);

        void onOperatingClick(int position);

        void onAddSong();
    }

    /** playlist: the songs are a playlist's or the favourites', not a library item's; the rows are the same. */
    public MusicListAdapter(Activity activity, List<Song2> songs, boolean playlist) {
        super(activity, songs);
    }

    public void setItemListener(ItemListener itemListener) {
        // Replaces any earlier track listener. itemListener is called without a null check, so it
        // must not be null.
        setOnTrackActionListener(new OnTrackActionListener() {
            @Override
            public void onClick2(int position) {
                itemListener.onItemClick(position);
            }

            @Override
            public void onMenuClick(View menuPlay, int position) {
                // The menu view is dropped, and the screen gets only the position.
                itemListener.onMoreClick(position);
            }

            @Override
            public void onLongClick2(int position) {
                itemListener.onOperatingClick(position);
            }
        });
    }

    public void setSongs(List<Song2> songs, Song2 current) {
        updateTracks(songs, current);
    }

    public void setPlayingPosition(int position) {
        setSelectedPosition(position);
    }
}
