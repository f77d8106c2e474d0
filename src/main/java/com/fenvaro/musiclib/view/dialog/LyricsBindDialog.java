/*
 * A dialog offering three lyric actions for one song: delete the current binding after
 * confirmation, bind through ArtworkManager.manuallyBindLyrics, or open AllLyricActivity for that
 * song. Tablets show and wire one trio of text views, while other devices show three cards and
 * wire and theme a second trio. onClick accepts the id from either trio for each action. Each
 * action reports to the optional LyricsBindListener and closes the dialog.
 */
package com.fenvaro.musiclib.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.display.ActionNames;
import app.display.DeviceUtils;
import app.display.IntentUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
import binding.CardListBinding;
import lyrics.ReceiverActions;
import artwork.ArtworkManager;
import logging.Logger;
import callback.ManualBindCallback;
import com.fenvaro.music.base.ui.activity.AllLyricActivity;
import model.Song2;
import analytics.LyricsBinder;

public class LyricsBindDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private BaseMusicApplication theme;
    private CardListBinding binding;
    private int type;
    private Song2 song;

    private LyricsBindListener listener;

    public LyricsBindDialog(Context context, Song2 song, int type) {
        super(context);
        this.context = context;
        this.type = type;
        this.song = song;
        // Kept for the delete confirmation, which reads the current song from it rather than from
        // the song passed in.
        theme = BaseMusicApplication.getInstance();
    }

    private void initViews() {
        binding.contentRow.setBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        binding.badgeText.setTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getAccentColor()));
        binding.timeText.setTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getAccentColor()));

        // Only the matching set of views is made visible and given this listener, so clicks always
        // arrive with ids from one set.
        if (DeviceUtils.isTablet(context)) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.countText.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);

            binding.titleText.setOnClickListener(this);
            binding.countText.setOnClickListener(this);
            binding.subtitleText.setOnClickListener(this);
        } else {
            // The phone branch also themes its buttons; tablet buttons keep the layout's own
            // colors.
            binding.coverCard.setVisibility(View.VISIBLE);
            binding.actionCard.setVisibility(View.VISIBLE);
            binding.iconCard.setVisibility(View.VISIBLE);

            binding.primaryText.setOnClickListener(this);
            binding.durationText.setOnClickListener(this);
            binding.secondaryText.setOnClickListener(this);

            // getShuffleMode is used directly as a color int; the CardView casts on the next lines
            // require each label's direct parent to be a CardView.
            binding.primaryText.setTextColor(BaseMusicApplication.getInstance().getShuffleMode());
            binding.durationText.setTextColor(BaseMusicApplication.getInstance().getShuffleMode());
            binding.secondaryText.setTextColor(BaseMusicApplication.getInstance().getShuffleMode());
            ((CardView) binding.primaryText.getParent()).setCardBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
            ((CardView) binding.durationText.getParent()).setCardBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
            ((CardView) binding.secondaryText.getParent()).setCardBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
            // getDimAmount serves as a drawable resource id for the label backgrounds.
            binding.primaryText.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
            binding.durationText.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
            binding.secondaryText.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as content before initViews touches its views.
        binding = CardListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupRootView(binding.getRoot());

        initViews();
        // Width is set here in onCreate, once the window has content.
        adjustDialogWidth();
    }

    private void adjustDialogWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A factor f gives a width of f × widthPixels, truncated to whole pixels.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * BaseMusicApplication.alphaFactor);
        window.setAttributes(params);
    }

    private void showDeleteConfirm() {
        // Without a context no confirmation is shown and this dialog stays open.
        if (context == null) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(context,
                context.getString(StringIds.deleteLyric),
                context.getString(StringIds.deleteLyricTip));
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The binding removed is that of the application's current song, not the song
                // given to the constructor; if there is no current song, nothing happens and both
                // dialogs stay open.
                if (theme != null && theme.getCurrentSong() != null) {
                    ReceiverActions.removeBinding(context, theme.getCurrentSong().getId());
                    if (listener != null) {
                        listener.onRemoveSuccess();
                    }

                    // If dismissing the confirm dialog throws BadTokenException, this dialog's own
                    // dismiss is skipped along with it.
                    try {
                        confirmDialog.dismiss();
                        dismiss();
                    } catch (WindowManager.BadTokenException ignored) {
                    }
                }
            }

            @Override
            public void cancel() {
                try {
                    confirmDialog.dismiss();
                    dismiss();
                } catch (WindowManager.BadTokenException ignored) {
                }
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Each action matches either the phone or the tablet id, since only one set is wired per
        // device.
        if (id == ResourceIdsA.tvLyricDelete || id == ResourceIdsA.btnDeleteDialog) {
            showDeleteConfirm();
        } else if (id == ResourceIdsA.tvLyricOnline || id == ResourceIdsA.btnOnlineDialog) {
            if (context != null && song != null) {
                // A null artist is sent as an empty string.
                ArtworkManager.manuallyBindLyrics(context, song.getId(), song.getTitle(),
                        song.getArtist() == null ? "" : song.getArtist(),
                        new ManualBindCallback() {
                            @Override
                            public void onBindResult(boolean bindSuccess) {
                                // The callback may arrive after this dialog has closed, so it
                                // relies on the stored context rather than on the dialog's views.
                                if (context != null) {
                                    // The outcome is logged as the pair ("type_",
                                    // "manually_bind_succeed") or ("type_",
                                    // "manually_bind_failed").
                                    Pair<String, String> params = bindSuccess ?
                                            new Pair<>("type_", "manually_bind_succeed") :
                                            new Pair<>("type_", "manually_bind_failed");
                                    Logger.debug("manually_bind_lyrics " + params.first + params.second);
                                    LyricsBinder.logEvent(context, "manually_bind_lyrics", params);
                                }

                                // Only a successful bind sends the replace-lyric broadcast; a
                                // failure is just logged.
                                if (bindSuccess) {
                                    notifyBroadcast(true);
                                }
                            }
                        });
                // onManualBind fires right after the request starts, before the bind result is
                // known.
                if (listener != null) {
                    listener.onManualBind();
                }
            }
            // The dialog closes even when context or song is null and nothing was started.
            dismiss();
        } else if (id == ResourceIdsA.tvLyricLocal || id == ResourceIdsA.btnLocalDialog) {
            if (context != null && song != null) {
                // The local choice opens AllLyricActivity for this song's id and title and reports
                // it as onAutoBind.
                context.startActivity(AllLyricActivity.newIntent(context, song.getId(), song.getTitle()));
                if (listener != null) {
                    listener.onAutoBind();
                }
            }
            dismiss();
        }
    }


    /**
     * Static and built on the application instance, so it still works after the dialog that
     * started the bind has been dismissed.
     */
    private static void notifyBroadcast(boolean success) {
        if (success) {
            BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(),
                    ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getReplaceLyricAction()));
        }
    }

    public interface LyricsBindListener {
        void onRemoveSuccess();
        void onAutoBind();
        void onManualBind();
    }

    public void setListener(LyricsBindListener listener) {
        this.listener = listener;
    }
}
