/*
 * Contract for a library source that lists songs and folders and gives playlist and sort info.
 * withFilter takes a LibraryFilter and returns a LibraryProvider.
 */
package app.library;

import java.util.Collection;
import java.util.List;

import app.filter.LibraryFilter;
import app.media.PlaylistInfo;
import app.media.SongItem;
import app.model.Entity;
import app.sort.LibrarySortInfo;

public interface LibraryProvider extends Entity {

    LibraryProvider withFilter(LibraryFilter mediaFilter);

    boolean isReady();

    List<SongItem> getSongs();

    Collection<FolderItem> getFolders();

    PlaylistInfo getPlaylistInfo();

    LibrarySortInfo getSortInfo();
}
