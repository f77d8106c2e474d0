/*
 * Track record holding a title, an artist and an integer duration, all set once through the
 * constructor.
 */
package app.data;

public class TrackInfo {
  private String title;
  private String artist;
  private int duration;


  public TrackInfo(String title, int duration, String artist) {
    this.title = title;
    this.duration = duration;
    this.artist = artist;
  }

  public int getDuration() {
    return duration;
  }

  public String getArtist() {
    return artist;
  }

  public String getTitle() {
    return title;
  }

}
