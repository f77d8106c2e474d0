/*
 * An immutable value: the constructor sets all three fields once and only getters follow, so one
 * entry can be shared between lists.
 */
package model;

/** One entry of a visualizer type's style list: its id, its label and the type it belongs to. */
public class StyleItem {
    private final int id;
    private final String title;
    private final String type;

    public StyleItem(int id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
