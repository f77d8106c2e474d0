/*
 * A dialog for editing a song's album, title and artist. onCreate inflates the binding, colours
 * the views and fills the three inputs from the song, and show then focuses the album input and
 * opens the keyboard. The OK click checks the inputs and hands them to
 * MusicEditor.showChangeInfoDialog. On success, its callback writes the new values into the shared
 * song lists on a background thread and sends four broadcasts. The binding is lateinit and is
 * first set in onCreate, so show, dismiss and the keyboard helper all depend on onCreate having
 * run.
 */
package com.fenvaro.musiclib.view.dialog

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import binding.EditDialogBinding
import app.res.dimens.BaseMusicApplication
import musicplayer.audio.R
import logging.Logger
import model.Song2
import app.display.ActionNames
import app.display.DeviceUtils
import app.display.IntentUtils
import app.display.KeyboardUtils
import app.display.MusicEditor

/**
 * The song is nullable: when it is null the inputs stay empty and submitEdit returns at once, so
 * OK does nothing.
 */
class MusicEditDialog(private val activity: Activity, private val music: Song2?) : BaseDialog(activity), View.OnClickListener {
    private lateinit var app: BaseMusicApplication
    private lateinit var binding: EditDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootView(binding.root)

        applyTheme()
        populateFields()
    }

    private fun applyTheme() {
        binding.buttonRow.setBackgroundColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().primaryColor))
        binding.footerText.setTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().accentColor))
        binding.labelText.setTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().accentColor))
        binding.errorText.setTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().accentColor))
        binding.hintText.setTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().accentColor))
        binding.albumInput.setTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().dimColor))
        binding.albumInput.setHintTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().secondaryColor))
        // highlightColor takes a colour int, so this value is used as it is, while the lines above
        // turn resource ids into colours with ContextCompat.
        binding.albumInput.highlightColor = BaseMusicApplication.getInstance().lastPosition
        binding.titleInput.setTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().dimColor))
        binding.titleInput.setHintTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().secondaryColor))
        binding.titleInput.highlightColor = BaseMusicApplication.getInstance().lastPosition
        binding.artistInput.setTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().dimColor))
        binding.artistInput.setHintTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().secondaryColor))
        binding.artistInput.highlightColor = BaseMusicApplication.getInstance().lastPosition
        // setBackgroundColor takes a colour int, so shuffleMode is passed as it is here too.
        binding.leftDivider.setBackgroundColor(BaseMusicApplication.getInstance().shuffleMode)
        binding.centerDivider.setBackgroundColor(BaseMusicApplication.getInstance().shuffleMode)
        binding.rightDivider.setBackgroundColor(BaseMusicApplication.getInstance().shuffleMode)

        // Tablets and other devices show a different pair of clickable views. Both pairs use this
        // dialog as listener, and onClick tells the actions apart only by view id.
        if (DeviceUtils.isTablet(context)) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.headerText.visibility = View.VISIBLE
            binding.subtitleText.setOnClickListener(this)
            binding.headerText.setOnClickListener(this)
        } else {
            binding.topCard.visibility = View.VISIBLE
            binding.bottomCard.visibility = View.VISIBLE
            binding.valueText.setOnClickListener(this)
            binding.unitText.setOnClickListener(this)
            binding.valueText.setTextColor(BaseMusicApplication.getInstance().shuffleMode)
            binding.unitText.setTextColor(BaseMusicApplication.getInstance().shuffleMode)
            (binding.valueText.parent as CardView).setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    BaseMusicApplication.getInstance().primaryColor
                )
            )
            (binding.unitText.parent as CardView).setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    BaseMusicApplication.getInstance().primaryColor
                )
            )
            // setBackgroundResource takes a resource id, so dimAmount is treated as a drawable or
            // colour resource rather than a colour value.
            binding.valueText.setBackgroundResource(BaseMusicApplication.getInstance().dimAmount)
            binding.unitText.setBackgroundResource(BaseMusicApplication.getInstance().dimAmount)
        }
    }

    private fun populateFields() {
        app = BaseMusicApplication.getInstance()
        if (activity == null) return

        val window: Window? = window
        val layoutParams = window?.attributes
        val displayMetrics: DisplayMetrics = activity.resources.displayMetrics

        // Dialog width is a fraction of the screen width
        layoutParams?.width = (displayMetrics.widthPixels * BaseMusicApplication.alphaFactor).toInt()
        // The changed attributes only take effect once they are assigned back to the window. For
        // example, with a 1080 px screen and a factor of 0.8, the dialog would be 864 px wide.
        window?.attributes = layoutParams

        if (music != null) {
            binding.albumInput.setText(music.album)
            binding.titleInput.setText(music.title)
            binding.artistInput.setText(music.artist)

            // Each cursor is placed after the last character, so typing continues at the end of
            // the existing text.
            binding.albumInput.setSelection(music.album.length)
            binding.titleInput.setSelection(music.title.length)
            binding.artistInput.setSelection(music.artist.length)
        }
    }

    override fun show() {
        super.show()
        // super.show() runs first because on the first show it creates the dialog and sets the
        // binding that this line reads.
        binding.albumInput.requestFocus()
        val handler = Handler(Looper.getMainLooper())
        // The keyboard is requested 200 ms later on the main looper, not right away, so the call
        // runs after show has returned.
        handler.postDelayed({ showKeyboard(this) }, 200)
    }

    override fun dismiss() {
        // The keyboard is hidden before super.dismiss, while the album input is still part of the
        // shown window.
        KeyboardUtils.hideKeyboardCompat(activity, binding.albumInput)
        super.dismiss()
    }

    override fun onClick(v: View) {
        val id = v.id
        // Two ids lead to each action, and a click from any other id is ignored.
        if (id == R.id.tv_cancel || id == R.id.btn_cancel) {
            dismiss()
        } else if (id == R.id.tv_ok || id == R.id.btn_ok) {
            val album: String = binding.albumInput.text.toString()
            val title: String = binding.titleInput.text.toString()
            val artist: String = binding.artistInput.text.toString()
            submitEdit(album, title, artist)
        }
    }

    private fun submitEdit(album: String, title: String, artist: String) {
        if (music == null || activity == null) return
        Logger.debug("editMusicInfo")
        // The predicate trim strips spaces and every character up to U+0020, so an input of only
        // blanks, such as "   ", counts as empty. The checks run in order (album, title, artist
        // empty, then artist, title, album length). The first one that fails shows its toast and
        // returns, and the dialog stays open.
        if (album.trim { it <= ' ' }.isEmpty()) {
            Toast.makeText(
                activity,
                R.string.album_empty,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (title.trim { it <= ' ' }.isEmpty()) {
            Toast.makeText(
                activity,
                R.string.title_empty,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (artist.trim { it <= ' ' }.isEmpty()) {
            Toast.makeText(
                activity,
                R.string.artist_empty,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The limit is 60 characters or more, so 59 characters pass and 60 fail. The length is
        // measured on the untrimmed text, so leading and trailing spaces count toward it.
        if (artist.length >= 60) {
            Toast.makeText(
                activity,
                R.string.text_too_long,
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        if (title.length >= 60) {
            Toast.makeText(
                activity,
                R.string.text_too_long,
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        if (album.length >= 60) {
            Toast.makeText(
                activity,
                R.string.text_too_long,
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        // The comparison uses the untrimmed text. If all three fields exactly match the song, the
        // dialog closes without calling the editor, and nothing is saved or broadcast.
        if (album == music.album && title == music.title && artist == music.artist) {
            dismiss()
            return
        }
        Logger.debug("editMusicInfo")

        // The new values are read again from the inputs, not taken from the checked parameters.
        // The current title is passed next to the new ones, so the editor receives both the old
        // and the new title.
        MusicEditor.showChangeInfoDialog(
            activity,
            music.id,
            music.title,
            binding.titleInput.text.toString(),
            binding.albumInput.text.toString(),
            binding.artistInput.text.toString()
        ) { isSuccess: Boolean, id: Long, title: String, album: String, artist: String ->
            if (isSuccess) {
                // The list updates and broadcasts run on a new thread, while the success toast and
                // dismiss run right away. So the broadcasts may arrive after the dialog has
                // closed.
                Thread { saveToLibrary(id, album, title, artist) }.start()

                Toast.makeText(
                    activity,
                    activity.getString(R.string.edit_success),
                    Toast.LENGTH_SHORT
                ).show()
                // The dialog closes only on success. On failure it stays open with the entered
                // text, so the user can retry.
                dismiss()
            } else {
                Toast.makeText(
                    activity, activity.getString(R.string.edit_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun saveToLibrary(id: Long, album: String, title: String, artist: String) {
        // Every entry in musicList with a matching id is updated, not only the first.
        val musicList = BaseMusicApplication.getInstance().musicList
        if (musicList != null) {
            for (m in musicList) {
                if (m.id == id) {
                    m.album = album
                    m.title = title
                    m.artist = artist
                }
            }
        }
        val playlistManager = BaseMusicApplication.getInstance().playlistManager
        if (playlistManager != null) {
            for (m in playlistManager.list) {
                if (m.id == id) {
                    m.album = album
                    m.title = title
                    m.artist = artist
                    // The playlist loop stops at the first matching id, so any later duplicates in
                    // the playlist keep their old values.
                    break
                }
            }
        }

        val application = BaseMusicApplication.getInstance()
        // The four broadcasts are sent whether or not any song matched, including when both lists
        // are null.
        application.sendBroadcast(IntentUtils.createActionIntent(
            application,
            ActionNames.getOrCreate(application).getUpdateMessageAction()
        ))
        application.sendBroadcast(IntentUtils.createActionIntent(
            application,
            ActionNames.getOrCreate(application).getUpdateListViewAction()
        ))
        application.sendBroadcast(IntentUtils.createActionIntent(
            application,
            ActionNames.getOrCreate(application)
                .getUpdateMusicAction()
        ))
        application.sendBroadcast(IntentUtils.createActionIntent(
            application,
            ActionNames.getOrCreate(application).getChangeLyricAction()
        ))
    }

    companion object {
        /**
         * This reads dialog.binding, so it must only run after the dialog's onCreate. show calls
         * it only after super.show(), which guarantees that.
         */
        private fun showKeyboard(dialog: MusicEditDialog) {
            KeyboardUtils.showKeyboard(dialog.context, dialog.binding.albumInput)
        }
    }
}
