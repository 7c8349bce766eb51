/*
 * Persists the user's rejections in SharedPreferences, building a new Rejections value from the
 * stored flag on each read and writing it back to that flag on each set.
 */
package nl.selsaren.optoutadvertising.sdk.data

import android.content.SharedPreferences
import nl.selsaren.optoutadvertising.sdk.model.Rejections

internal class RejectionsDaoImpl(private val sharedPreferences: SharedPreferences) : RejectionsDao {
	var gambling: Boolean
		get() = sharedPreferences.getBoolean(PREF_GAMBLING, false)
		set(value) {
			// apply() saves to disk in the background.
			sharedPreferences.edit().putBoolean(PREF_GAMBLING, value).apply()
		}

	override var rejections: Rejections
		get() = Rejections(
			gambling = gambling
		)
		set(value) {
			gambling = value.gambling
		}

	companion object {
		private const val PREF_GAMBLING = "rejectGambling"
	}
}
