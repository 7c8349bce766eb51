/*
 * Keeps feature toggle overrides in SharedPreferences under the feature's name. clearFeatureToggle
 * drops an override, so the resource default applies again, or false when toggleList has no entry
 * for the name.
 */
package nl.pellatix.edition.featuretoggle

import android.content.Context
import android.content.SharedPreferences

/**
 * The toggles FeatureToggle.init builds: a value set with setFeatureEnabled wins, else the boolean
 * resource toggleList names is the default.
 */
internal class FeatureToggleRepoSharedPrefs(
    private val sharedPrefs: SharedPreferences,
    private val context: Context,
    override val toggleList: Map<String, Int>,
) : FeatureToggle {

    override fun <R> featureToggle(featureName: String, disabled: () -> R, enabled: () -> R): R =
        if (isEnabled(featureName)) enabled() else disabled()

    override fun setFeatureEnabled(featureName: String, value: Boolean) {
        // apply() writes to disk later but updates the in-memory preferences at once, so the next
        // isEnabled sees the new value.
        sharedPrefs.edit().putBoolean(featureName, value).apply()
    }

    override fun clearFeatureToggle(featureName: String) {
        sharedPrefs.edit().remove(featureName).apply()
    }

    private fun isEnabled(featureName: String): Boolean = when {
        // contains() is needed because getBoolean cannot tell a stored false, which must win over
        // a true resource, from no entry at all.
        sharedPrefs.contains(featureName) -> sharedPrefs.getBoolean(featureName, false)
        else -> toggleList[featureName]?.let { context.resources.getBoolean(it) } ?: false
    }
}

class FeatureToggleSystemNotInitializedException :
    IllegalStateException("FeatureToggle.init must run before a toggle is read")
