/*
 * Mutable holder pairing a text label with a selected flag, read and written through plain getters
 * and setters.
 */
package app.data;

public class ItemState {
  private String label;
  private boolean selected;

  public String getLabel() {
    return label;
  }

  public boolean getSelected() {
    return selected;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
