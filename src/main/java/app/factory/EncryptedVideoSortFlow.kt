/*
 * Maps each DataStore preferences snapshot to a sort pair by reading one string key and passing it
 * through the view model's toSortPair.
 */
package app.factory

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EncryptedVideoSortFlow(
	private val flow: Flow<Preferences>,
	private val viewModel: VideoLibraryViewModel
) : Flow<Pair<String, Boolean>> {
	override suspend fun collect(collector: FlowCollector<Pair<String, Boolean>>) {
		flow.collect(EncryptedVideoSortCollector(collector))
	}

	private inner class EncryptedVideoSortCollector(
		val collector: FlowCollector<Pair<String, Boolean>>
	) : FlowCollector<Preferences> {
		override suspend fun emit(value: Preferences) {
			// A missing key falls back to the default string, so every snapshot still yields one
			// pair.
			val prefs = value[stringPreferencesKey("encrypted_video_sort_by")]
				?: "date_modified-false"
			collector.emit(viewModel.toSortPair(prefs))
		}
	}
}
