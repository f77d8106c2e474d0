/*
 * Base dialog for renaming a playlist; subclasses supply the text field through getInputField.
 * requestRename validates the new name on the calling thread, then renames on a new background
 * thread. That thread checks the existing playlists for a case-insensitive clash and posts its
 * toasts and dismissal to the owner activity's UI thread. onStart sizes and dims the window, and
 * show focuses the field and raises the keyboard shortly after. The context must be an Activity,
 * since onCreate casts it to set the owner.
 */
package com.fenvaro.musiclib.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

import app.display.AudioRepository;
import app.display.KeyboardUtils;

import app.res.dimens.BaseMusicApplication;
import app.res.dimens.StringIds;
import dialog.BaseDialogFragment.OnResultListener;
import model.Playlist;
import logging.Logger;

public abstract class TitleEditDialog extends BaseDialog {
    private final Context context;
    private final Playlist item;
    private OnResultListener callback;

    public TitleEditDialog(Context context, Playlist item) {
        super(context);
        this.context = context;
        this.item = item;
    }

    /**
     * Every check and the rename itself go through validateAndRename.
     */
    public void requestRename(String newTitle) {
        validateAndRename(newTitle);
    }
    public void setCallback(OnResultListener callback) {
        this.callback = callback;
    }

    /**
     * Runs on the background thread started by validateAndRename, so repository calls stay off the
     * UI thread while toasts and dismiss are posted back to it.
     */
    private void rename(String newTitle) {
        Logger.debug("newTitle="+newTitle);
        if(context == null) return;
        // -Không đổi tên nếu tên không thay đổi
        if (newTitle.equalsIgnoreCase(item.getName())) {
            return;
        }
        final long playlistId = item.getId();

        boolean isExist = false;
        // Compares against every playlist, ignoring case; the first match stops the loop and skips
        // the rename.
        List<Playlist> result = AudioRepository.INSTANCE.getPlaylists(context);
        for(int i =0; i<result.size(); i ++){
            if (newTitle.equalsIgnoreCase(result.get(i).getName())) {
                isExist = true;
                final Activity activity = getOwnerActivity();
                // With no owner activity the toast and dismiss are skipped, though on the success
                // path below the rename itself still happens.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, context.getString(StringIds.name_exists),
                                    Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    });

                }
                break;
            }
        }
        if (!isExist) {
            AudioRepository.INSTANCE.renamePlaylist(context, newTitle, playlistId);
            final Activity activity = getOwnerActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, context.getString(StringIds.rename_success),
                                Toast.LENGTH_SHORT).show();
                        // On success the callback gets onDeleted, then onFailed with the new
                        // title, in that order, before the dialog closes.
                        if(callback!=null){
                            callback.onDeleted();
                            callback.onFailed(newTitle);
                        }
                        dismiss();
                    }
                });
            }
        }
    }


    private void validateAndRename(String newTitle) {
        // Checks in order: empty text, the current name ignoring case, then more than 100
        // characters after trimming. Each failure only shows a toast and leaves the dialog open.
        if (TextUtils.isEmpty(newTitle)) {
            Toast.makeText(context, context.getString(StringIds.name_empty),
                    Toast.LENGTH_SHORT).show();
        } else if (newTitle.equalsIgnoreCase(item.getName())) {
            Toast.makeText(context, context.getString(StringIds.name_exists),
                    Toast.LENGTH_SHORT).show();
        } else if (newTitle.trim().length() > 100) {
            Toast.makeText(context, context.getString(StringIds.name_too_long),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Each accepted request starts its own thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    rename(newTitle);
                }
            }).start();
        }
    }

    public void close() {
        this.dismiss();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard for the subclass's field before the window goes away.
        KeyboardUtils.hideKeyboardCompat(context, getInputField());
        super.dismiss();
    }

    abstract EditText getInputField();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the dialog was built with a non-Activity context; rename
        // depends on this owner to post its UI work.
        setOwnerActivity((Activity) context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setCanceledOnTouchOutside(true);
        Window window = getWindow();


        WindowManager.LayoutParams p = window.getAttributes();
        // The width is the display width in pixels times BaseMusicApplication.alphaFactor,
        // truncated to an int.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels* BaseMusicApplication.alphaFactor);
        p.width = width;
        //Wrap content
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //Set keyboard
        p.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        // Replaces all window flags with FLAG_DIM_BEHIND, so the screen behind is dimmed by half.
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.5f;
        //set window at center of screen
        window.setGravity(Gravity.CENTER);
        window.setAttributes(p);
    }

    @Override
    public void show() {
        super.show();
        getInputField().requestFocus();

        // Waits 200 ms after showing before asking for the keyboard, giving the new window time to
        // take focus on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(getContext(), getInputField());
            }
        }, 200);
    }
}
