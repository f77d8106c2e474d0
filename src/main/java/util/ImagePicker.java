/*
 * Starts a GET_CONTENT request for any image type, limited to openable items so the returned uri
 * can be read as a stream; the result arrives under requestCode.
 */
package util;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/** Asks the system for a picture; the fragment gets its uri in onActivityResult. */
public final class ImagePicker {
    private ImagePicker() {
    }

    public static void launch(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE), requestCode);
    }
}
