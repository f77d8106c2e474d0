/*
 * Three callbacks; rename and delete also pass the item's list position, and rename passes the new
 * name.
 */
package callback;

import model.Playlist;

/** Hears the custom-preset dialogs: a preset saved, renamed or deleted. */
public interface PlaylistActionListener {
    void onPlaylistCreated(Playlist playlist);

    void onPlaylistRenamed(int position, Playlist playlist, String newName);

    void onPlaylistDeleted(int position, Playlist playlist);
}
