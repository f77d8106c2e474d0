/*
 * Aliases nine R.layout ids for the app.databinding layouts under camel-case forms of the layout
 * names. It is unrelated to the LayoutIds object in package res despite the shared name.
 */
package resources;

import musicplayer.audio.R;

/** The app.databinding layouts under the names the bindings use. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int checkBoxItem = R.layout.check_box_item;
    public static final int checkBoxText = R.layout.check_box_text;
    public static final int editText = R.layout.edit_text;
    public static final int imageText = R.layout.image_text;
    public static final int photoItem = R.layout.photo_item;
    public static final int progressCheck = R.layout.progress_check;
    public static final int progressText = R.layout.progress_text;
    public static final int radioGroup = R.layout.radio_group;
    public static final int textList = R.layout.text_list;
}
