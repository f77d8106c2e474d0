/*
 * A mutable bean filled from the media store and passed through adapters, the queue and the lyric
 * binding. Its identity is the media-store id alone: equals and hashCode ignore every other field,
 * so lists, sets and maps treat an edited copy of a song as the same song. getUri turns the stored
 * path into something a player can open.
 */
package model;

import android.net.Uri;

/**
 * One track of the library or the play queue, as read from the media store. Source type 7 marks
 * a track that plays from its own URI (a video or an outside file) instead of its media-store id.
 */
public class Song2 {
    private long id;
    private String title;
    private String artist;
    private String album;
    private long albumId;
    private long artistId;
    private long duration;
    private String path;
    private int sourceType;
    private boolean selected;
    private boolean favorite;
    private long playTime;
    private int number;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public long getAlbumId() { return albumId; }
    public void setAlbumId(long albumId) { this.albumId = albumId; }
    public long getArtistId() { return artistId; }
    public void setArtistId(long artistId) { this.artistId = artistId; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    /** The track number on its album. */
    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public int getSourceType() { return sourceType; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
    public long getPlayTime() { return playTime; }
    public void setPlayTime(long playTime) { this.playTime = playTime; }

    /** Two reads of one media-store row are the same song. */
    @Override
    public boolean equals(Object o) {
        // Two objects with the same id match even if their title or path differ; because
        // instanceof is used, a subclass instance also matches.
        return o instanceof Song2 && ((Song2) o).id == id;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, which keeps hash-based collections consistent
        // with equals.
        return Long.hashCode(id);
    }

    /** A file-backed track plays from its path; one without a path has no URI. */
    public Uri getUri() {
        return path == null ? null : Uri.parse(path.contains("://") ? path : "file://" + path);
    }
}
