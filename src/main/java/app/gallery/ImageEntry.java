/*
 * Public-field record for one gallery image.
 */
package app.gallery;

import java.io.File;

public class ImageEntry {
    public int position;
    public String name;
    public String title;
    public String directory;
    public String path;

    public void setPath(String path) {
      // A null path leaves both fields unchanged. For /a/b/c.jpg the directory becomes /a/b, and a
      // bare name with no parent keeps the old directory.
      if (path == null) return;
      this.path = path;
      File file = new File(path);
      if (file.getParentFile() != null) {
        directory = file.getParentFile().getAbsolutePath();
      }
    }

  public String getName() {
    return name;
  }

  public String getTitle() {
    return title;
  }

  public int getPosition() {
    return position;
  }

  public void setName(String name) {
    this.name = name;
  }
}
