/*
 * Shows a bottom-anchored, full-width options dialog for one Playlist with play, rename, delete
 * and cancel choices. setItem must be called before the view is created, because updateViews
 * dismisses the dialog when no item is set. updateViews also hides rename and delete for the
 * playlist named Favorites. Play loads the playlist's songs, replaces the app's queue and
 * broadcasts a toggle-play action. Rename and delete open further dialogs and close this one at
 * once, and deletion reports to the inherited resultListener. DialogHandler runs on the main
 * looper and holds the dialog weakly, so a pending message does not keep a closed dialog alive.
 */
package dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvaro.musiclib.view.dialog.ConfirmDialog;
import com.fenvaro.musiclib.view.dialog.RenamePlaylistDialog;
import com.fenvaro.musiclib.view.dialog.TitleEditDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import model.Playlist;
import model.Song2;

import app.display.ActionNames;
import app.display.AudioRepository;
import app.display.IntentUtils;
import app.display.ThemeUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
public class SongOptionsDialog extends BaseDialogFragment implements View.OnClickListener {
    private Playlist item;
    private RadioButton favoriteRadio;
    private RadioButton playlistRadio;
    private RadioButton deleteRadio;
    private TextView cancelButton;
    private ImageView coverView;
    private ImageView effectView;
    private View rootView;
    private Context context;
    private BaseMusicApplication config;
    private DialogHandler handler;

    private static class DialogHandler extends Handler {
        private WeakReference owner;

        public DialogHandler(SongOptionsDialog owner) {
            super(Looper.getMainLooper());
            this.owner = new WeakReference(owner);
        }

        /**
         * Message 1 shows the success toast, calls onDeleted and dismisses the dialog, while
         * message 2 only shows the failure toast. Other codes, or a dialog that has already been
         * collected, are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SongOptionsDialog dialog = (SongOptionsDialog) owner.get();
            if (dialog != null) {
                switch (msg.what) {
                    case 1:
                        Toast.makeText(dialog.context, dialog.context.getString(StringIds.successMessage), Toast.LENGTH_SHORT).show();
                        if (dialog.resultListener != null) {
                            dialog.resultListener.onDeleted();
                        }
                        dialog.dismiss();

                        break;
                    case 2:
                        Toast.makeText(dialog.context, dialog.context.getString(StringIds.failedMessage), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once; the click paths check it for null because getContext returns null when the
        // fragment is not attached.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters are not applied; the
        // width and position are set on the window in onStart instead.
        rootView = inflater.inflate(LayoutIds.dialogPlaylistMenu, null);
        findViews();
        updateViews();
        return rootView;
    }

    private void findViews() {
        favoriteRadio = rootView.findViewById(ResourceIdsA.optionPlay);
        playlistRadio = rootView.findViewById(ResourceIdsA.optionRename);
        deleteRadio = rootView.findViewById(ResourceIdsA.optionDelete);
        cancelButton = rootView.findViewById(ResourceIdsA.optionCancel);
        coverView = rootView.findViewById(ResourceIdsA.menuCover);
        effectView = rootView.findViewById(ResourceIdsA.menuEffect);

        favoriteRadio.setOnClickListener(this);
        playlistRadio.setOnClickListener(this);
        deleteRadio.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        setupExtras();
    }

    private void setupExtras() {
    }

    /**
     * The config and the handler are created again each time the view is built.
     */
    private void updateViews() {
        config = BaseMusicApplication.getInstance();
        handler = new DialogHandler(this);
        if (item != null) {
            // The name comparison is exact and case-sensitive, and a null name takes the else
            // branch.
            if ("Favorites".equals(item.getName())) {
                deleteRadio.setVisibility(View.GONE);
                playlistRadio.setVisibility(View.GONE);
            } else {
                deleteRadio.setVisibility(View.VISIBLE);
                playlistRadio.setVisibility(View.VISIBLE);
            }
        } else {
            dismiss();
        }
        // When config.autoPlay is set, the cover is loaded and the effect overlay is shown with
        // config's alpha; otherwise both keep their layout state.
        if (config.autoPlay) {
            config.loadImage(getContext(), coverView);
            effectView.setVisibility(View.VISIBLE);
            config.setImagesAlpha(effectView);
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id.
        if (v.getId() == ResourceIdsA.optionCancel) {
            dismiss();
        } else if (v.getId() == ResourceIdsA.optionPlay) {

            addToQueue();
            dismiss();
        } else if (v.getId() == ResourceIdsA.optionRename) {
            if (item != null && context != null) {
                // The rename dialog gets the same resultListener, so the caller hears about the
                // rename through the same callbacks.
                TitleEditDialog renameDialog = new RenamePlaylistDialog(context, item.getName(),-1, item);
                renameDialog.setCallback(resultListener);
                renameDialog.show();
                dismiss();
            }
        } else if (v.getId() == ResourceIdsA.optionDelete) {
            if (context != null) {
                // This fragment is dismissed right after the confirm dialog is shown. The listener
                // still reads item and context from the fields, which dismissing does not clear.
                ConfirmDialog confirmDialog = new ConfirmDialog(context,
                        context.getString(StringIds.deleteTitle),
                        context.getString(StringIds.deleteMessage));
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (item != null && context != null) {
                            // The success toast and onDeleted follow directly after the repository
                            // call.
                            AudioRepository.INSTANCE.deletePlaylist(context, item.getId());
                            Toast.makeText(context, context.getString(StringIds.deleteSuccess), Toast.LENGTH_SHORT).show();
                            if (resultListener != null) {
                                resultListener.onDeleted();
                            }
                            confirmDialog.dismiss();
                            dismiss();
                        }
                    }

                    @Override
                    public void cancel() {
                        confirmDialog.dismiss();
                        dismiss();
                    }
                });
                confirmDialog.show();
                dismiss();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is made transparent so the layout's own background shows, pinned to the
        // bottom and stretched to full width.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().windowAnimations = ThemeUtils.getThemeColor();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Relies on item being non-null; updateViews dismisses the dialog when no item was set.
     */
    private void addToQueue() {
        if (context == null) {
            return;
        }
        BaseMusicApplication app = BaseMusicApplication.getInstance();
        List<Song2> songs = AudioRepository.INSTANCE.getPlaylistSongs(context, item.getId());

        // An empty playlist stops here with a toast, so the queue and playback stay as they were.
        if (songs.size() == 0) {
            Toast.makeText(context, context.getResources().getText(StringIds.noSongs), Toast.LENGTH_SHORT).show();
            return;
        }

        // The queue is replaced only when the app already has a musicList, but the toggle-play
        // broadcast is sent either way.
        if (app.musicList != null) {
            app.replaceSongs(songs);
        }
        // setPackage limits the broadcast to this app's own receivers.
        context.sendBroadcast(IntentUtils.createActionIntent(context, ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                .getTogglePlayAction())
                .setPackage(BaseMusicApplication.getInstance().getPackageName()));
    }

    /**
     * Only stores the reference. The views read it when they are created, so calling this after
     * onCreateView does not refresh them.
     */
    @Override
    public void setItem(Playlist item) {
        this.item = item;
    }
}
