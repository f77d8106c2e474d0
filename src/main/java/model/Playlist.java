/*
 * A plain mutable bean shared by three uses. Each use reads only its own fields, and the other
 * fields keep their defaults.
 */
package model;

/**
 * A user playlist of the library (the favourites list is the playlist with id 1); the sound-effect
 * screens use the same model for their custom presets (a name and the band levels) and their
 * volume options (a name and a preset index).
 */
public class Playlist {
    private long id;
    private String name;
    private int songCount;
    private boolean selected;
    /**
     * Starts as an empty array, so a preset without levels reads as no bands rather than null.
     */
    private int[] bands = new int[0];
    /**
     * Set only for volume options; playlists and presets leave it at 0.
     */
    private int presetIndex;

    public Playlist() {
    }

    /**
     * The playlist form; bands and presetIndex stay at their defaults.
     */
    public Playlist(long id, String name, int songCount) {
        this.id = id;
        this.name = name;
        this.songCount = songCount;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getSongCount() { return songCount; }
    public void setSongCount(int songCount) { this.songCount = songCount; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public int[] getBands() { return bands; }
    public void setBands(int[] bands) { this.bands = bands; }
    public int getPresetIndex() { return presetIndex; }
    public void setPresetIndex(int presetIndex) { this.presetIndex = presetIndex; }
}
