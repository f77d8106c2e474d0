/*
 * Inserts copies of the given songs into the app's play list at one position. It then switches to
 * the main thread to rebuild the shuffled list from that play list, broadcast a bottom play list
 * update and show a toast.
 */
package com.fenvaro.musiclib.view.dialog

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.res.dimens.BaseMusicApplication
import app.res.dimens.StringIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Song2
import app.display.CommonUtils
import app.display.IntentUtils
import app.display.ActionNames

class InsertPlayNextCoroutine(
    private val songs: List<Song2>,
    private val app: BaseMusicApplication,
    private val index: Int,
    private val activity: FragmentActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // every song goes to the same index, so walk backwards to keep their order
            for (any in songs.reversed()) {
                // With songs [A, B] inserted at index 2 into [X, Y, Z], B gives [X, Y, B, Z] and
                // then A gives [X, Y, A, B, Z]. An index outside 0..size throws, and the catch
                // below handles it.
                app.musicList.add(index, CommonUtils.copyTrack(any))
            }
            withContext(Dispatchers.Main) {
                // The shuffled list is refilled in play-list order before `shuffleIfRandom` runs.
                app.shuffledList.clear()
                app.shuffledList.addAll(app.musicList)
                app.shuffleIfRandom()
                val intent = IntentUtils.createActionIntent(
                    activity,
                    ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getOnlyUpdateBottomPlayListAction()
                )
                activity.sendBroadcast(intent)
                Toast.makeText(
                    activity,
                    activity.resources.getString(StringIds.addNextTrack),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // Any exception is only printed, and songs already inserted before the failure stay in
            // the list.
            e.printStackTrace()
        }
    }
}
