/*
 * Maps each DataStore preferences snapshot to a two-item list of sort pairs, converting the folder
 * and video sort strings through the view model's toSortPair. Each collect call wraps the
 * downstream collector and subscribes to the upstream flow again.
 */
package app.factory

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoSortPairsFlow(
	private val flow: Flow<Preferences>,
	private val viewModel: VideoLibraryViewModel
) : Flow<List<Pair<String, Boolean>>> {
	override suspend fun collect(collector: FlowCollector<List<Pair<String, Boolean>>>) {
		flow.collect(VideoSortPairsCollector(collector))
	}

	private inner class VideoSortPairsCollector(
		val collector: FlowCollector<List<Pair<String, Boolean>>>
	) : FlowCollector<Preferences> {
		override suspend fun emit(value: Preferences) {
			val folderSort = viewModel.toSortPair(value[stringPreferencesKey("folder_sort_by")]
				?: "date_modified-false")
			val videoSort = viewModel.toSortPair(value[stringPreferencesKey("video_sort_by")]
				?: "date_modified-false")
			// Index 0 is the folder sort and index 1 is the video sort.
			collector.emit(listOf(folderSort, videoSort))
		}
	}
}
