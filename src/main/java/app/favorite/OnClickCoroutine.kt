/*
 * Scrolls the fragment's list to the given position after mapping it through
 * ProgressUtils.toDisplayValue; nothing happens when recyclerView is null.
 */
package app.favorite

import app.display.ProgressUtils
import kotlinx.coroutines.CoroutineScope

internal class OnClickCoroutine(
    private val fragment: ListeningFragment,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.recyclerView?.scrollToPosition(ProgressUtils.toDisplayValue(position))
    }
}
