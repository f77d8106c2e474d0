/*
 * Shows a bottom-anchored options sheet for one track, with a header (cover, title, artist), a
 * favorite heart button and a list of actions built from two parallel resource arrays.
 * onCreateView runs the setup in a fixed order. Arguments are read first because the heart's
 * visibility and the presence of the remove entry both depend on them. Then views are bound, the
 * receiver is registered and the list is filled. List taps arrive through onItemClick, and heart
 * taps arrive through onClick. A broadcast receiver stays registered until onDestroyView and keeps
 * the heart icon matched to favorite changes, including those this dialog broadcasts itself.
 */
package app.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.BaseRecyclerAdapter
import app.adapter.MenuAdapter
import artwork.ArtworkManager
import app.display.ActionNames
import app.display.AudioRepository
import app.display.AdManager
import app.display.DeviceUtils
import app.display.DisplayUtils
import app.display.DpConverter
import app.display.IntentUtils
import app.display.ThemeUtils
import app.res.dimens.BaseMusicApplication
import app.res.dimens.DrawableIds
import app.res.dimens.LayoutIds
import app.res.dimens.ResStyle
import app.res.dimens.ResourceIdsA
import app.res.dimens.StringIds
class MusicOptionsDialog : MoreFragment(), View.OnClickListener, MenuAdapter.MenuItemListener {

    private var moreLayout: ConstraintLayout? = null
    private var favoriteButton: ImageView? = null
    private var optionList: RecyclerView? = null
    private var coverImage: ImageView? = null
    private var titleText: TextView? = null
    private var subtitleText: TextView? = null
    private var infoGroup: Group? = null
    private var containerLayout: ViewGroup? = null
    /**
     * Re-reads the favorite state from AudioRepository rather than trusting the intent, so it
     * works for changes made anywhere. The refresh broadcast sent by onClick also lands here while
     * the dialog is registered.
     */
    private val playbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            if (intent?.action != ActionNames.getOrCreate(activity).getRefreshFavoriteAction()) {
                return
            }


            val s = song ?: return
            val act = activity ?: return

            if (AudioRepository.isFavorite(act, s.id)) {
                favoriteButton?.setImageResource(DrawableIds.ic_favorite_on)
            }else{
                favoriteButton?.setImageResource(DrawableIds.ic_favorite_off)
            }


        }
    }

    /**
     * Missing arguments leave source and pending untouched. A missing playlist id reads as 0, and
     * a missing musicType leaves pending false.
     */
    private fun readArguments() {
        val args = arguments ?: return
        source = args.getString("musicType")
        playlistId = args.getLong("libraryPlayListId")
        pending = source == "playlist_music" || source == "favorite_music"
    }

    /**
     * Must run after bindViews, since it writes into the bound views.
     */
    private fun populateOptions() {
        val s = song
        if (s != null) {
            val title = s.title
            val artist = s.artist
            titleText?.text = title
            subtitleText?.text = artist

            val size = DisplayUtils.getDefaultArtRes(context)

            context?.let {
                BaseRecyclerAdapter.loadTrackImage(it, coverImage, s, size)
            }
        } else {
            // With no song there is nothing to show in the header, so the whole info group is
            // removed from layout. This throws if the inflated layout has no group_info.
            infoGroup!!.visibility = View.GONE
        }

        // Each entry maps "title" and "icon" to resource ids. With pending false the list has
        // eight entries, and with it true it has nine.
        val items: MutableList<Map<String, Int>> = ArrayList()
        // Indexes iconIds with the title index, so both companion arrays must keep the same length
        // and order.
        for (i in titleIds.indices) {
            // The remove option is only offered for playlist and favorite lists
            if (titleIds[i] != StringIds.remove || pending) {
                val entry: MutableMap<String, Int> = HashMap()
                entry["title"] = titleIds[i]
                entry["icon"] = iconIds[i]
                items.add(entry)
            }
        }

        optionList?.layoutManager = LinearLayoutManager(context)
        optionList?.setHasFixedSize(true)
        val adapter = MenuAdapter(items, this, context)
        optionList?.adapter = adapter
    }

    /**
     * If the activity is already gone nothing is registered, which is why onDestroyView tolerates
     * a failed unregister.
     */
    private fun registerPlaybackReceiver() {
        val act = activity ?: return
        val filter = IntentFilter()

        filter.addAction(ActionNames.getOrCreate(act).getRefreshFavoriteAction())
        act.registerReceiver(playbackReceiver, filter)
    }

    private fun bindViews(v : View){
        moreLayout = v.findViewById(ResourceIdsA.rl_more_fragment)
        coverImage = v.findViewById(ResourceIdsA.iv_cover)
        titleText = v.findViewById(ResourceIdsA.tv_title)
        subtitleText = v.findViewById(ResourceIdsA.tv_subtitle)
        infoGroup = v.findViewById(ResourceIdsA.group_info)
        optionList = v.findViewById(ResourceIdsA.rv_options)
        favoriteButton = v.findViewById(ResourceIdsA.iv_favorite)
        val card= v.findViewById<CardView>(ResourceIdsA.cv_root)
        // Phone gets radius 6, TV gets 0 and tablet gets 16. Any other device keeps the radius
        // from the layout, and the first matching check wins.
        if (DeviceUtils.isPhone(context)) {
            card.radius = 6F
        } else if (DeviceUtils.isTv(context)) {
            card.radius = 0F
        } else if (DeviceUtils.isTablet(context)) {
            card.radius = 16F
        }

        // On tablets the sheet gets 18dp side padding and the heart is always hidden. Elsewhere
        // the heart is hidden only when the list being shown is already the favorites list.
        if (DeviceUtils.isTablet(context)) {
            moreLayout!!.setPadding(
                DpConverter.dpToPx(context, 18), 0, DpConverter.dpToPx(
                    context, 18
                ), 0
            )

            favoriteButton?.visibility = View.GONE
        } else {
            if (source == "favorite_music") {
                favoriteButton?.visibility = View.GONE
            } else {
                favoriteButton?.visibility = View.VISIBLE
            }
        }

        favoriteButton?.setOnClickListener(this)

        // Sets the initial heart icon. Without a song or activity the button keeps the layout's
        // default image.
        val s = song ?: return
        val act = activity ?: return
        if (AudioRepository.isFavorite(act, s.id)) {
            favoriteButton?.setImageResource(DrawableIds.ic_favorite_on)
        }else{
            favoriteButton?.setImageResource(DrawableIds.ic_favorite_off)
        }



    }

    /**
     * Ids not in the table are ignored. On tablets the add-to-playlist and shuffle actions leave
     * the sheet in place but make its content invisible while keeping its space.
     */
    override fun onItemClick(stringId: Int) {
        val act = activity ?: return
        when(stringId){
            StringIds.play_all -> onPlayAll()
            StringIds.add_to_queue -> onShare()
            StringIds.add_to_playlist -> {
                onAddToPlaylist()
                if (DeviceUtils.isTablet(act)) {
                    moreLayout?.visibility = View.INVISIBLE
                }
            }
            StringIds.shuffle -> {
                onShuffle()
                if (DeviceUtils.isTablet(act)) {
                    moreLayout?.visibility = View.INVISIBLE
                }
            }
            StringIds.rename -> onRename()
            StringIds.favorite -> onFavorite()
            StringIds.share -> onAddToQueue()
            StringIds.details -> onEdit()
            StringIds.remove -> remove()
        }
    }


    override fun onClick(v: View) {
        if (v.id == ResourceIdsA.iv_favorite) {

            val act = activity ?: return
            val s = song ?: return


            // For a song whose sourceType is 7 the toggle is never called and no broadcasts are
            // sent. The icon is just forced to the off state.
            if (s.sourceType == 7) {
                favoriteButton?.setImageResource(DrawableIds.ic_favorite_off)
            } else {
                // 1: added to favorites, 2: removed from favorites
                val result = AudioRepository.toggleFavorite(act, s.id)
                var message: String? = null

                // Any result other than 1 or 2 changes neither icon nor toast, but the three
                // broadcasts below are still sent.
                if (result == 1) {
                    val text = act.getString(StringIds.added_to_favorites)
                    if (text != null) {
                        // The literal text "$title" in the resource string is replaced with the
                        // song title, for example "$title added" becomes "Song A added".
                        message = text.replace("\$title", s.title, ignoreCase = false)

                    }
                    favoriteButton?.setImageResource(DrawableIds.ic_favorite_on)

                    if (message != null) {
                        Toast.makeText(act, message, Toast.LENGTH_SHORT).show()
                    }
                } else if (result == 2) {
                    favoriteButton?.setImageResource(DrawableIds.ic_favorite_off)
                    val text = act.getString(StringIds.removed_from_favorites)
                    if (text != null) {
                        message = text.replace("\$title", s.title, ignoreCase = false)

                    }
                    if (message != null) {
                        Toast.makeText(act, message, Toast.LENGTH_SHORT).show()
                    }
                }

                // Three separate broadcasts tell listeners to refresh the heart, the notification
                // and the favorites list.
                act.sendBroadcast(
                    IntentUtils.createActionIntent(
                        act,
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getRefreshFavoriteAction()
                    )
                )
                act.sendBroadcast(
                    IntentUtils.createActionIntent(
                        act,
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateNotificationAction()
                    )
                )
                act.sendBroadcast(
                    IntentUtils.createActionIntent(
                        act,
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateFavoriteListAction()
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.more_fragment, container, false)

        // A tap on the root that no child consumes closes the sheet.
        view.setOnClickListener{dismiss()}

        // Android requires the no-title feature to be requested before the dialog's content is
        // set.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.attributes.windowAnimations = ResStyle.dialog_animation

        // readArguments must precede bindViews and populateOptions, because both read source or
        // pending.
        readArguments()
        bindViews(view)
        registerPlaybackReceiver()
        populateOptions()

        containerLayout = view.findViewById(ResourceIdsA.ad_container)
        // The ad is placed into ad_container using the activity, which may be null here.
        AdManager.showAd(activity, containerLayout)
        return view
    }

    override fun onDestroyView() {
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, for example when activity was null in registerPlaybackReceiver.
        try {
            activity?.unregisterReceiver(playbackReceiver)
        } catch (e: IllegalArgumentException) {
            // Not registered, nothing to release.
        }
        super.onDestroyView()
    }



    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.windowAnimations = ThemeUtils.getThemeColor()

        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        // Pins the window to the bottom edge at full width, with height following the content.
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        if (DeviceUtils.isTablet(context)) {
            // verticalMargin is a fraction of the container height, so 0.08 lifts the sheet by 8%
            // of the screen height on tablets.
            params.verticalMargin = 0.08f
        }
        // Assigning the attributes back is what applies the changed parameters to the window.
        window.attributes = params
    }

    companion object {
        /**
         * Paired by index with titleIds, so icon i belongs to title i.
         */
        private val iconIds = intArrayOf(
            DrawableIds.ic_play_all,
            DrawableIds.ic_add_to_queue,
            DrawableIds.ic_add_to_playlist,
            DrawableIds.ic_shuffle,
            DrawableIds.ic_rename,
            DrawableIds.ic_favorite,
            DrawableIds.ic_share,
            DrawableIds.ic_details,
            DrawableIds.ic_remove
        )
        private val titleIds = intArrayOf(
            StringIds.play_all,
            StringIds.add_to_queue,
            StringIds.add_to_playlist,
            StringIds.shuffle,
            StringIds.rename,
            StringIds.favorite,
            StringIds.share,
            StringIds.details,
            StringIds.remove
        )
    }
}
