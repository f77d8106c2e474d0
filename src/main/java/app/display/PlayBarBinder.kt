/*
 * Fills a three-slot play bar inside a MotionLayout: the centre holds the current song, the right
 * the next and the left the previous, wrapping at the list ends. bindBottomBar first paints all
 * three slots with the current song, then posts updateAdjacentViews on the main looper 50 ms later
 * to fill the neighbours. findPlayingIndex supplies the index by finding the application's current
 * song in the bar's own list, and loadCover loads every cover.
 */
package app.display

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import app.res.dimens.BaseMusicApplication
import com.bumptech.glide.Glide
import app.albumart.CoverFinder
import logging.Logger
import model.Song2

class PlayBarBinder {

    companion object {
        /**
         * 查找当前播放的歌曲在列表中的索引
         */
        @JvmStatic
        fun findPlayingIndex(mBottomList: List<Song2?>?): Int {
            // Reads the app-wide playlist and currentIndex, turns that index into a song id, and
            // searches mBottomList for it. Example: playlist [A, B, C] with currentIndex 1 gives
            // B's id, and bottom list [C, B] returns 1. Returns -1 when the application or
            // playlist is missing, the index is out of range or the id is absent.
            val context = BaseMusicApplication.getInstance()
            val playList = context?.musicList
            if (context != null && playList != null) {
                val index = context.currentIndex
                if (index in playList.indices) {
                    val playMusicId = playList[index].id
                    val size = mBottomList?.size ?: 0
                    for (i in 0 until size) {
                        if (mBottomList?.get(i)?.id == playMusicId) {
                            return i
                        }
                    }
                }
            }
            return -1
        }

        /**
         * 更新底部播放栏的显示
         */
        @JvmStatic
        fun bindBottomBar(
            activity: Activity,
            centerTextView: TextView,
            rightTextView: TextView,
            leftTextView: TextView,
            index: Int,
            list: List<Song2?>?,
            tv_play_bottom_artist_center: TextView,
            tv_play_bottom_artist_right: TextView,
            tv_play_bottom_artist_left: TextView,
            iv_play_bottom_icon_center: ImageView,
            iv_play_bottom_icon_right: ImageView,
            iv_play_bottom_icon_left: ImageView,
            motion_layout: MotionLayout
        ) {
            // Both here and after the delay, a finishing or destroyed activity stops all view and
            // Glide work.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
                
            // A negative index, such as -1 from findPlayingIndex, hides the bar with INVISIBLE,
            // which keeps its layout space; any other index shows it again. Visibility is assigned
            // only when it differs.
            if (index < 0) {
                Logger.info("底部播放索引为 -1")
                if (motion_layout.visibility != View.INVISIBLE) {
                    motion_layout.visibility = View.INVISIBLE
                }
                return
            } else {
                if (motion_layout.visibility != View.VISIBLE) {
                    motion_layout.visibility = View.VISIBLE
                }
            }
            
            val preIndex = index - 1
            val nextIndex = index + 1
            
            // 先把中间、右侧和左侧都显示为当前歌曲
            if (list != null && index >= 0 && index < list.size) {
                list[index].let { song: Song2? ->
                    // 更新标题和艺术家
                    centerTextView.text = song?.title ?: "unknown"
                    tv_play_bottom_artist_center.text = song?.artist ?: "unknown"
                    loadCover(activity, iv_play_bottom_icon_center, song)
                    rightTextView.text = song?.title ?: "unknown"
                    tv_play_bottom_artist_right.text = song?.artist ?: "unknown"
                    loadCover(activity, iv_play_bottom_icon_right, song)
                    leftTextView.text = song?.title ?: "unknown"
                    tv_play_bottom_artist_left.text = song?.artist ?: "unknown"
                    loadCover(activity, iv_play_bottom_icon_left, song)
                }
            }
            // Each bind posts its own runnable through a new main-looper Handler, so several quick
            // binds each run their own neighbour update, in posting order.
            Handler(Looper.getMainLooper()).postDelayed({
                updateAdjacentViews(
                    activity, list, index, rightTextView, tv_play_bottom_artist_right,
                    iv_play_bottom_icon_right, nextIndex, leftTextView, tv_play_bottom_artist_left,
                    iv_play_bottom_icon_left, preIndex
                )
            }, 50)

        }

        /**
         * 更新相邻视图（左侧和右侧）
         */
        private fun updateAdjacentViews(
            activity: Activity,
            list: List<Song2?>?,
            index: Int,
            rightTextView: TextView,
            tv_play_bottom_artist_right: TextView,
            iv_play_bottom_icon_right: ImageView,
            nextIndex: Int,
            leftTextView: TextView,
            tv_play_bottom_artist_left: TextView,
            iv_play_bottom_icon_left: ImageView,
            preIndex: Int
        ) {
            // Checked again because the activity may have finished during the 50 ms delay.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }

            if (list == null) return

            // 更新右侧视图；已是最后一首时显示列表第一首
            if (index == list.lastIndex) {
                if (list.isNotEmpty()) {
                    with(list.first()) {
                        rightTextView.text = this?.title ?: "unknown"
                        tv_play_bottom_artist_right.text = this?.artist ?: "unknown"
                        loadCover(activity, iv_play_bottom_icon_right, this)
                    }
                }
            } else if (nextIndex in list.indices) {
                with(list[nextIndex]) {
                    rightTextView.text = this?.title ?: "unknown"
                    tv_play_bottom_artist_right.text = this?.artist ?: "unknown"
                    loadCover(activity, iv_play_bottom_icon_right, this)
                }
            }

            // 更新左侧视图；已是第一首时显示列表最后一首
            if (index == 0) {
                if (list.isNotEmpty()) {
                    with(list.last()) {
                        leftTextView.text = this?.title ?: "unknown"
                        tv_play_bottom_artist_left.text = this?.artist ?: "unknown"
                        loadCover(activity, iv_play_bottom_icon_left, this)
                    }
                }
            } else if (preIndex in list.indices) {
                with(list[preIndex]) {
                    leftTextView.text = this?.title ?: "unknown"
                    tv_play_bottom_artist_left.text = this?.artist ?: "unknown"
                    loadCover(activity, iv_play_bottom_icon_left, this)
                }
            }
        }


        /**
         * 加载专辑封面
         */
        private fun loadCover(activity: Activity?, imageView: ImageView, song: Song2?) {
            // With a null activity or song nothing is loaded and the view keeps its previous
            // image. Otherwise the image is loaded at 100x100 px, with the default art as both
            // placeholder and error image.
            if (activity != null && song != null) {
                // 1. 使用默认封面
                val defaultCover = DisplayUtils.getDefaultArtRes(activity)

                // 2. 尝试从不同来源加载封面
                var coverPath = ArtworkLoader.getMusicArtwork(activity, song)

                // 3. 如果封面路径为空，回退到按专辑查找封面
                if (TextUtils.isEmpty(coverPath)) {
                    // Falls back to album-level art when the per-song lookup returns null or an
                    // empty string; TextUtils.isEmpty covers both.
                    coverPath = CoverFinder.albumArtUri(activity, song.albumId)
                }

                // 4. 使用 Glide 加载图片
                Glide.with(activity)
                    .load(coverPath)
                    .override(100, 100)
                    .error(defaultCover)
                    .placeholder(defaultCover)
                    .into(imageView)
            }
        }
    }
}
