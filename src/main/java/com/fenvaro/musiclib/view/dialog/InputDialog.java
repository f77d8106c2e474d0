/*
 * Base class for single-field name dialogs: subclasses supply the EditText, and this class handles
 * focus, the keyboard, window width and saving. show focuses the field and opens the keyboard
 * after a short delay; dismiss hides the keyboard first; onStart widens the window to 90% of the
 * screen. On submit, the trimmed text is checked in order for emptiness, a case-insensitive
 * duplicate and length, then created through AudioRepository. Success notifies the optional
 * OnSubmitListener and closes the dialog, while rejections and a failed insert show a toast and
 * leave it open.
 */
package com.fenvaro.musiclib.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

import app.display.AudioRepository;
import app.display.CommonUtils;
import app.display.KeyboardUtils;
import app.res.dimens.StringIds;
import model.Playlist;

public abstract class InputDialog extends BaseDialog {

    protected Context context;

    public InputDialog(Context context) {
        super(context);
        this.context = context;
    }

    public interface OnSubmitListener {
        void onSubmit(String result);
    }

    private OnSubmitListener listener;

    abstract EditText getInputView();

    public void setListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();

        getInputView().requestFocus();

        // Posted on the main looper with a 200 ms delay, so the keyboard request runs after show
        // has returned rather than inside it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(getContext(), getInputView());
            }
        }, 200);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the input view still belongs to the
        // dialog window.
        KeyboardUtils.hideKeyboardCompat(context, getInputView());
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        adjustDialogWidth();
    }

    protected void submitInput() {
        // Trimmed before saving, so "  Rock  " is checked and stored as "Rock".
        String name = getInputView().getText().toString().trim();
        saveName(name);
    }

    protected void onCancelClicked() {
        dismiss();
    }

    private void saveName(String name) {
        // With no context or no permission the method returns silently, with no toast and the
        // dialog left open.
        if (context == null) return;
        if (!CommonUtils.hasPermission(context)) {
            return;
        }

        List<Playlist> playlists = AudioRepository.getPlaylists(context);

        // The playlists are loaded before the empty check, so an empty name still costs one
        // repository read.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, context.getString(StringIds.X), Toast.LENGTH_SHORT).show();
        } else if (containsName(playlists, name)) {
            Toast.makeText(context, context.getString(StringIds.i), Toast.LENGTH_SHORT).show();
        } else if (name.trim().length() > 100) {
            Toast.makeText(context, context.getString(StringIds.Y), Toast.LENGTH_SHORT).show();
        } else {
            long playlistID = AudioRepository.createPlaylist(context, name);
            // Only a positive id counts as success; 0 or a negative id shows the "error" toast and
            // keeps the dialog open.
            if (playlistID > 0) {
                Toast.makeText(context, context.getString(StringIds.S0), Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onSubmit(name);
                }
                dismiss();
            } else {
                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean containsName(List<Playlist> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            // A playlist whose name is null never matches, because equalsIgnoreCase(null) returns
            // false.
            if (name.equalsIgnoreCase(items.get(i).getName())) {
                return true;
            }
        }
        return false;
    }

    private void adjustDialogWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080 px wide display gives a 972 px dialog, with the fraction truncated
        // by the int cast.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        window.setAttributes(params);
    }
}
