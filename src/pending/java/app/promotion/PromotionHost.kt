/*
 * Connects the host's video, playback and ad callbacks to the music app. A video payload becomes a
 * queue of Song2 entries of type 7 that replaces the app's songs and is started through a
 * broadcast. Later rename or delete operations on videos are mirrored into that queue only while
 * such a song is current, and broadcasts tell the views to refresh. The ad hooks remove or destroy
 * AdManager ads, and the ads-enabled flag goes to AdsHelper before the base handling.
 */
package app.promotion

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import android.view.ViewGroup
import app.artwork.ArtworkManager
import app.display.ActionNames
import app.display.AdManager
import app.display.IntentUtils
import app.rating.RatingHelper
import app.res.dimens.BaseMusicApplication
import app.store.PromptRes
import app.store.StoreConfig
import app.videolib.IntentCallbackStrategy
import app.videolib.model.VideoFolderItem
import app.videolib.payload.VideoListPayload
import com.fenvaro.musiclib.service.MusicService
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.videoplayer.VideoPlayerActivity
import media.model.Song2

class PromotionHost : IntentCallbackStrategy {

    override val adType: Int
        get() = 1

    override fun init(application: Application) {
        AdsHelper.getInstance(application).initialize()
        super.init(application)
    }

    override fun playVideoList(context: Context, p: Parcelable) {
        if (p is VideoListPayload) {
            val list = p.videos
            val songs = ArrayList<Song2>()
            for (video in list) {
                val song = Song2()
                song.id = video.id
                song.title = video.title
                song.path = video.path
                song.duration = video.duration.toInt()
                song.dateModified = video.dateModified
                // TextUtils.isEmpty is true for null as well, so a missing uri string leaves the
                // song's uri unset.
                if (!TextUtils.isEmpty(video.uriString)) {
                    song.uri = Uri.parse(video.uriString)
                }
                // The video thumbnail is stored as the cover for the song's id.
                ArtworkManager.saveCover(context, video.id, 0, video.thumbnail)
                // Type 7 marks songs built from videos
                song.type = 7
                songs.add(song)
            }
            BaseMusicApplication.getInstance().setPlayMode(1)
            val music = MusicService.getInstance()
            // The service may not exist yet; in that case continuePlay is not passed on.
            if (music != null) {
                music.setContinuePlay(p.continuePlay)
            }
            BaseMusicApplication.getInstance().replaceSongs(songs)
            // The index is set after the replace, so p.index refers to a position in the new
            // queue.
            BaseMusicApplication.getInstance().currentIndex = p.index
            // A toggle-play broadcast makes the player act on the new queue.
            context.sendBroadcast(IntentUtils.createActionIntent(context, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()))
        }
    }

    override fun openVideoPlayer(context: Context, p: Parcelable) {
        if (p is VideoListPayload) {
            VideoPlayerActivity.start(context, p)
        }
    }

    override fun onViewCreated(activity: Activity, viewGroup: ViewGroup) {
        AdManager.removeAd(viewGroup)
    }

    override fun onActivityDestroyed(activity: Activity) {
        AdManager.destroy(activity)
    }

    override fun onViewResumed(activity: Activity, viewGroup: ViewGroup) {
        AdManager.removeAd(viewGroup)
    }

    override fun onOperate(context: Context, type: Int, operateList: List<Parcelable>, videoList: List<Parcelable>) {
        // Only applies while a queue built from videos is playing
        val currentSong = BaseMusicApplication.getInstance().getCurrentSong()
        if (currentSong == null || currentSong.type != 7) return
        
        val songs = BaseMusicApplication.getInstance().getPlayList()
        // Type 1 updates titles, types 0 and 2 remove songs, and any other type does nothing.
        when (type) {
            1 -> {
                // Every queued song whose id matches a renamed item takes the new title, including
                // repeated entries of that id.
                for (item in operateList) {
                    if (item is VideoFolderItem) {
                        for (song in songs) {
                            if (song.id == item.id) {
                                song.title = item.title
                            }
                        }
                    }
                }
                // Message, list, music and lyric refresh broadcasts let each view show the new
                // titles.
                context.sendBroadcast(IntentUtils.createActionIntent(context, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMessageAction()))
                context.sendBroadcast(IntentUtils.createActionIntent(context, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()))
                context.sendBroadcast(IntentUtils.createActionIntent(context, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()))
                context.sendBroadcast(IntentUtils.createActionIntent(context, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeLyricAction()))
            }
            0, 2 -> {
                // Remove the affected videos from the queue and keep the current index in step
                var isDeleteCurrent = false
                for (item in operateList) {
                    if (item is VideoFolderItem) {
                        if (currentSong.id == item.id) {
                            isDeleteCurrent = true
                        }
                        // Reread for every item, because the previous item's pass stored its
                        // adjusted index.
                        var curIndex = BaseMusicApplication.getInstance().currentIndex
                        var index = 0
                        // Decrementing after removeAt re-checks the slot the next song moved into.
                        // Example: queue a,b,c,b with c current at 2, removing b: b at 1 goes and
                        // curIndex becomes 1; the later b, now at 2, goes with curIndex 1 not
                        // above 2; the result is a,c with curIndex 1 still on c.
                        while (index < songs.size) {
                            if (songs[index].id == item.id) {
                                // When the current song itself is removed, curIndex equals index
                                // and stays, so it names the song that moved into that slot.
                                if (curIndex > index) {
                                    curIndex--
                                }
                                songs.removeAt(index)
                                index--
                            }
                            index++
                        }
                        // The shuffled list, the current index and the service's last position are
                        // updated after each item so they match the trimmed queue.
                        BaseMusicApplication.getInstance().updateShuffledList(songs)
                        BaseMusicApplication.getInstance().currentIndex = curIndex
                        if (MusicService.getInstance() != null) {
                            MusicService.getInstance().mLastPosition = curIndex
                        }
                    }
                }
                // Toggle-play is sent only when the playing song was removed, otherwise a music
                // refresh; the list view refreshes either way.
                if (isDeleteCurrent) {
                    context.sendBroadcast(IntentUtils.createActionIntent(context, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()))
                } else {
                    context.sendBroadcast(IntentUtils.createActionIntent(context, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()))
                }
                context.sendBroadcast(IntentUtils.createActionIntent(context, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()))
            }
        }
    }

    /**
     * AdsHelper gets the flag first; the base strategy's result is returned.
     */
    override fun setAdsEnabled(application: Application, isEnable: Boolean): Boolean {
        AdsHelper.getInstance(application).setAdsEnabled(isEnable)
        return super.setAdsEnabled(application, isEnable)
    }

    /**
     * Any ad on the activity is destroyed before the callback runs.
     */
    override fun showAdThen(activity: Activity, showAd: () -> Unit) {
        AdManager.destroy(activity)
        showAd()
    }

    override fun onViewDetached(activity: Activity, viewGroup: ViewGroup) {
        AdManager.removeAd(viewGroup)
    }

    override fun openVideoEditor(activity: Activity, path: String) {
        val pkg = activity.packageName
        // The package name picks the file name passed to RatingHelper; other packages get the
        // default.
        val fileName = when (pkg) {
            "musicplayer.eq.mp3player" -> "MusicPlayer9"
            "audioplayer.musicplayer.bassboost" -> "MusicPlayer11"
            "musicplayer.audio" -> "MusicPlayer12"
            else -> "MusicPlayer"
        }
        val intent = Intent()
        intent.action = "com.fenvaro.videoeditor.action.MOVIE_EDIT"
        intent.putExtra("videoPath", path)
        intent.putExtra("isNeedTransCode", true)
        RatingHelper.launch(activity, intent, "videoeditor.effect.videomaker", fileName, StoreConfig.channel, PromptRes.title, PromptRes.message)
    }
}
