/*
 * Plain holder of the lists a library grid can show, one per item kind; each getter and setter
 * pair stands alone, with no link between the lists.
 */
package data;

import java.util.ArrayList;
import java.util.List;

import media.model.Album;
import media.model.Artist2;
import media.model.Folder;
import media.model.Folder2;
import model.Playlist;
import model.Song2;

/** The rows of a library grid: the list of the kind of item the grid shows. */
public class FolderDataHolder {
    /**
     * Every list starts empty, so a getter returns a list rather than null unless a setter was
     * given null.
     */
    private List<Song2> tracks = new ArrayList<>();
    private List<Song2> recentTracks = new ArrayList<>();
    private List<Artist2> artists = new ArrayList<>();
    private List<Album> albums = new ArrayList<>();
    private List<Folder2> genres = new ArrayList<>();
    private List<Folder> folders = new ArrayList<>();
    private List<Playlist> playlists = new ArrayList<>();

    public List<Song2> getTracks() { return tracks; }
    /**
     * Setters keep the caller's list itself, not a copy, and getters hand out the stored list, so
     * a change made on either side is seen by the other.
     */
    public void setTracks(List<Song2> tracks) { this.tracks = tracks; }
    public List<Song2> getRecentTracks() { return recentTracks; }
    public void setRecentTracks(List<Song2> recentTracks) { this.recentTracks = recentTracks; }
    public List<Artist2> getArtists() { return artists; }
    public void setArtists(List<Artist2> artists) { this.artists = artists; }
    public List<Album> getAlbums() { return albums; }
    public void setAlbums(List<Album> albums) { this.albums = albums; }
    public List<Folder2> getGenres() { return genres; }
    public void setGenres(List<Folder2> genres) { this.genres = genres; }
    public List<Folder> getFolders() { return folders; }
    public void setFolders(List<Folder> folders) { this.folders = folders; }
    public List<Playlist> getPlaylists() { return playlists; }
    public void setPlaylists(List<Playlist> playlists) { this.playlists = playlists; }
}
