/*
 * Maps each DataStore preferences snapshot to a folder sort pair by reading the folder_sort_by
 * string and passing it through the view model's toSortPair.
 */
package app.factory

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FolderSortFlow(
	private val flow: Flow<Preferences>,
	private val viewModel: VideoLibraryViewModel
) : Flow<Pair<String, Boolean>> {
	override suspend fun collect(collector: FlowCollector<Pair<String, Boolean>>) {
		flow.collect(FolderSortCollector(collector))
	}

	private inner class FolderSortCollector(
		val collector: FlowCollector<Pair<String, Boolean>>
	) : FlowCollector<Preferences> {
		override suspend fun emit(value: Preferences) {
			// An unset key uses the default string, so collectors receive one pair per snapshot.
			val prefs = value[stringPreferencesKey("folder_sort_by")] ?: "date_modified-false"
			collector.emit(viewModel.toSortPair(prefs))
		}
	}
}
