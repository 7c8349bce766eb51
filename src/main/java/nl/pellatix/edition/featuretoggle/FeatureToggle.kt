/*
 * Deprecated contract for on/off feature switches, with one shared instance kept in its companion;
 * init must run before getInstance, which otherwise throws.
 */
package nl.pellatix.edition.featuretoggle

import android.content.Context

@Deprecated(
    message = "This functionality is replaced by Firebase, if possible use ConfigProvider declaring keys in -->BooleanFlag,-->StringValue,-->ArrayList flag keys.",
)
interface FeatureToggle {
    val toggleList: Map<String, Int>
    fun <R> featureToggle(featureName: String, disabled: () -> R, enabled: () -> R): R
    fun setFeatureEnabled(featureName: String, value: Boolean)
    fun clearFeatureToggle(featureName: String)

    companion object {
        private var instance: FeatureToggle? = null
        // Each call replaces the instance with a new one over the private "FeatureSharedPrefs"
        // preferences, using featureToggleList for defaults unless another map is given.
        fun init(context: Context, toggleList: Map<String, Int> = featureToggleList) {
            synchronized(FeatureToggle::class) {
                instance = FeatureToggleRepoSharedPrefs(
                    sharedPrefs = context.getSharedPreferences(
                        "FeatureSharedPrefs",
                        Context.MODE_PRIVATE,
                    ),
                    context = context.applicationContext,
                    toggleList = toggleList,
                )
            }
        }

        fun getInstance(): FeatureToggle {
            return synchronized(FeatureToggle::class) {
                // Locking on the same class as init means a reader sees either the previous
                // instance or the newly set one.
                instance ?: throw FeatureToggleSystemNotInitializedException()
            }
        }
    }
}
