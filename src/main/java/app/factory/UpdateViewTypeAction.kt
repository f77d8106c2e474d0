/*
 * When invoked on DataStore's mutable preferences, writes the held int under the view_type key,
 * replacing any earlier value.
 */
package app.factory

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

internal class UpdateViewTypeAction(val int: Int) :
	suspend (MutablePreferences) -> Unit {
	override suspend fun invoke(preferences: MutablePreferences) {
		preferences[intPreferencesKey("view_type")] = int
	}
}
