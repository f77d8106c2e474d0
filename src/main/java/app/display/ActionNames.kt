/*
 * Supplies a process-wide set of action strings, each made by passing the stored package name and
 * a fixed suffix to buildAction inherited from ActionBase. getOrCreate creates the single instance
 * on its first call. The constructor then replaces the default package name with the one read from
 * the context. Every getter afterwards builds its string again on each call from that stored name,
 * so only the context given on the first call counts.
 */
package app.display

import android.content.Context

/**
 * Builds action strings prefixed with the application package name.
 */
class ActionNames private constructor(context: Context?) : ActionBase() {

    /**
     * Retrieve or initialize the singleton instance.
     */
    companion object {
        /**
         * Volatile so that a thread reading a non-null INSTANCE outside the lock also sees the
         * fully built object and its package name.
         */
        @Volatile
        private var INSTANCE: ActionNames? = null

        /**
         * Thread-safe singleton accessor.
         */
        @JvmStatic
        fun getOrCreate(context: Context?): ActionNames {
            // Double-checked locking: after creation the unsynchronized read serves every call,
            // and only callers that still see null take the lock on the companion object.
            return INSTANCE ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance. The context of any later call is ignored, even when it
                // differs from the first or the first was null.
                INSTANCE ?: ActionNames(context).also { INSTANCE = it }
            }
        }
    }

    // region Action builders
    fun getPauseAction(): String = buildAction(packageName, ".action.PAUSE")
    /**
     * Each getter passes buildAction the same stored package name with its own literal suffix, so
     * the strings differ only by suffix. The suffixes mix upper and lower case and are kept
     * exactly as written.
     */
    fun getPlaybackStateChangeAction(): String = buildAction(packageName, ".action.PLAYBACK_STATE_CHANGE")
    fun getPlayStatusRightNowAction(): String = buildAction(packageName, ".action.PLAY_STATUS_RIGHT_NOW")
    fun getPreviousAction(): String = buildAction(packageName, ".action.PREVIOUS")
    fun getRefreshEqUiAction(): String = buildAction(packageName, ".action.refresh_eq_ui")
    fun getRefreshFavoriteAction(): String = buildAction(packageName, ".action.REFRESH_FAVORITE_ACTION")
    /**
     * Its suffix remove_floating is different from REMOVE_FLOATING_VIEW in the next getter, so the
     * two return different strings.
     */
    fun getRemoveFloatingAction(): String = buildAction(packageName, ".action.remove_floating")
    fun getRemoveFloatingViewAction(): String = buildAction(packageName, ".action.REMOVE_FLOATING_VIEW")
    fun getRemoveLyricsWindowAction(): String = buildAction(packageName, ".action.REMOVE_LYRICS_WINDOW")
    fun getSensitivityAdjustAction(): String = buildAction(packageName, ".action.SENSITIVITY_ADJUST")
    fun getServiceLoadDataFinishAction(): String = buildAction(packageName, ".action.SERVICE_LOAD_DATA_FINISH")
    fun getStopAction(): String = buildAction(packageName, ".action.STOP")
    fun getStopActionEqAction(): String = buildAction(packageName, ".action.STOP_ACTION_EQ")
    fun getTogglePlayAction(): String = buildAction(packageName, ".action.TOGGLE_PLAY")
    fun getTogglePlayActionEqAction(): String = buildAction(packageName, ".action.TOGGLE_PLAY_ACTION_EQ")
    fun getTransformChangeAction(): String = buildAction(packageName, ".action.TRANSFORM_CHANGE")
    fun getUpdateAllMusicListAction(): String = buildAction(packageName, ".action.UPDATE_ALL_MUSIC_LIST")
    fun getUpdateCoverAction(): String = buildAction(packageName, ".action.UPDATE_COVER")
    /**
     * This suffix has no .action segment, and neither do the UPDATE_SHUFFLE_LIST, wakeup.exit,
     * GO_TO_EQ and itemClick suffixes.
     */
    fun getUpdateFavoriteListAction(): String = buildAction(packageName, ".UPDATE_FAVORITE_LIST")
    fun getUpdateListeningAction(): String = buildAction(packageName, ".action.UPDATE_LISTENING")
    fun getUpdateListViewAction(): String = buildAction(packageName, ".action.UPDATE_LISTVIEW")
    fun getUpdateMessageAction(): String = buildAction(packageName, ".action.UPDATE_MESSAGE")
    fun getUpdateMusicAction(): String = buildAction(packageName, ".action.UPDATE_MUSIC")
    fun getUpdateNotificationAction(): String = buildAction(packageName, ".action.UPDATE_NOTIFICATION")
    fun getUpdateNotificationWidgetAction(): String = buildAction(packageName, ".action.update_notification_widget")
    fun getUpdatePlaylistAction(): String = buildAction(packageName, ".action.UPDATE_PLAYLIST")
    fun getReplaceLyricAction(): String = buildAction(packageName, ".action.REPLACE_LYRIC")
    fun getApplePermissionSucceedAction(): String = buildAction(packageName, ".action.APPLE_PERMISSION_SUCCEED")
    fun getUpdateSettingsLyricsAction(): String = buildAction(packageName, ".action.UPDATE_SETTINGS_LYRICS")
    fun getButtonPlayPauseAction(): String = buildAction(packageName, ".action.BUTTON_PLAY_PAUSE")
    fun getUpdateShuffleListAction(): String = buildAction(packageName, ".UPDATE_SHUFFLE_LIST")
    fun getCancelRequestPermissionAction(): String = buildAction(packageName, ".action.CANCEL_REQUEST_PERMISSION")
    fun getUpdatePlayEffectAction(): String = buildAction(packageName, ".action.UPDATE_PLAY_EFFECT")
    /**
     * CHANGE_FAVORITE_ACTION and REFRESH_FAVORITE_ACTION are separate suffixes and give separate
     * strings.
     */
    fun getChangeFavoriteAction(): String = buildAction(packageName, ".action.CHANGE_FAVORITE_ACTION")
    fun getUpdateUiBoostAction(): String = buildAction(packageName, ".action.update_ui_boost")
    fun getChangeLyricAction(): String = buildAction(packageName, ".action.change_lyric_action")
    fun getUpdateWidgetListViewAction(): String = buildAction(packageName, ".action.UPDATE_WIDGET_LISTVIEW")
    fun getChangeModeAction(): String = buildAction(packageName, ".action.CHANGE_MODE")
    /**
     * UPWIDGET_LISTVIEW is a different suffix from UPDATE_WIDGET_LISTVIEW two getters above.
     */
    fun getUpWidgetListViewAction(): String = buildAction(packageName, ".action.UPWIDGET_LISTVIEW")
    fun getCreateFloatingAction(): String = buildAction(packageName, ".action.create_floating")
    fun getWakeupExitAction(): String = buildAction(packageName, ".wakeup.exit")
    fun getCreateLyricsWindowAction(): String = buildAction(packageName, ".action.CREATE_LYRICS_WINDOW")
    fun getCutSongAction(): String = buildAction(packageName, ".action.CUT_SONG")
    fun getEqSoundControlAction(): String = buildAction(packageName, ".action.EQ_SOUND_CONTROL")
    fun getEqUpdateVibrationStateAction(): String = buildAction(packageName, ".action.EQ_UPDATE_VIBRATION_STATE")
    fun getExecuteStartForegroundAction(): String = buildAction(packageName, ".action.EXECUTE_START_FOREGROUND")
    fun getFinishAppAction(): String = buildAction(packageName, ".action.FINISH_APP_ACTION")
    fun getGoToEqAction(): String = buildAction(packageName, ".GO_TO_EQ")
    fun getGoToPlayActivityAction(): String = buildAction(packageName, ".action.GO_TO_PLAY_ACTIVITY")
    fun getHideBannerAction(): String = buildAction(packageName, ".action.hide_banner")
    fun getHomePlayFragmentUpdateAction(): String = buildAction(packageName, ".action.HOME_PLAY_FRAGMENT_UPDATE")
    fun getItemClickAction(): String = buildAction(packageName, ".itemClick")
    fun getLockLyricsAction(): String = buildAction(packageName, ".action.LOCK_LYRICS")
    fun getLockScreenChangeAction(): String = buildAction(packageName, ".action.LOCK_SCREEN_CHANGE")
    fun getLyricSettingAction(): String = buildAction(packageName, ".action.LYRIC_SETTING")
    fun getMusicPlayingAction(): String = buildAction(packageName, ".action.MUSIC_PLAYING")
    fun getMusicStopAction(): String = buildAction(packageName, ".action.MUSIC_STOP")
    fun getNextAction(): String = buildAction(packageName, ".action.NEXT")
    fun getOnlyUpdateBottomPlayListAction(): String = buildAction(packageName, ".action.ONLY_UPDATE_BOTTOM_PLAY_LIST")
    // endregion

    private var packageName: String = "com.example.player"

    /**
     * This block runs after the packageName initializer because the property is declared above it.
     * If the order were reversed, the default would overwrite the name taken from the context.
     */
    init {
        // A null context, or a null package name from it, leaves the default in place for the
        // instance's whole lifetime, because the singleton is never rebuilt.
        context?.packageName?.let {
            packageName = it
        }
    }
}
