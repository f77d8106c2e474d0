/*
 * Sets up the fragment's track list once: it picks a list or a two-column grid by type, shows the
 * progress bar, wires scroll and letter-index listeners that share the fragment's handler,
 * hideRunnable and letterView, and finally calls refreshMusicInfo. Every fragment view is reached
 * through a null-safe call, so a missing view is skipped without failing.
 */
package app.favorite

import adapter.LibraryGridAdapter
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import app.ui.index.LetterViewHost

internal class InitDataCoroutine(
    private val fragment: ListeningFragment,
    private val type: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.recyclerView?.setHasFixedSize(true)
        // 1001 is the list layout, anything else shows the grid
        if (type == 1001) {
            fragment.setupRecyclerView()
        } else {
            fragment.recyclerView?.layoutManager = GridLayoutManager(fragment.activity, 2)
            // In the grid branch selectAdapter is built over fragment.queue and stored on the
            // fragment, so other coroutines can reach it later.
            fragment.selectAdapter = LibraryGridAdapter(fragment.activity, fragment.queue, "track", true, false)
            fragment.recyclerView?.adapter = fragment.selectAdapter
        }
        fragment.progressBar?.visibility = View.VISIBLE
        fragment.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                fragment.letterView?.onScrollStateChanged(newState)
                // With no hideRunnable set, scroll state changes only reach the letter view.
                fragment.hideRunnable?.let {
                    when (newState) {
                        // Removing before posting keeps a single pending hide, which runs 2000 ms
                        // after the last time scrolling stops.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            fragment.handler?.removeCallbacks(it)
                            fragment.handler?.postDelayed(it, 2000)
                        }
                        // Dragging cancels any pending hide and shows the locate button, but only
                        // when the button is gone and there are tracks to locate.
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            fragment.handler?.removeCallbacks(it)
                            fragment.locateButton?.let { button ->
                                if (button.visibility == View.GONE && fragment.tracks.isNotEmpty()) {
                                    button.visibility = View.VISIBLE
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                fragment.letterView?.onScrolled(recyclerView, fragment.tracks, "track")
            }
        })
        fragment.letterView?.setOnLetterCallback(object : LetterViewHost.OnLetterChangeListener {
            override fun onLetterChanged(letter: Char) {
                fragment.letterView?.scrollToLetter(letter, fragment.recyclerView, fragment.tracks, "track")
            }

            override fun onTouchStart() {
                fragment.letterView?.releaseLetter()
            }
        })
        fragment.refreshMusicInfo()
    }
}
