/*
 * Gives Tag Manager a Boolean lambda's answer as "true" or "false". The lambda is registered
 * through the companion, and setter and getValue share the class lock.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
@StabilityInferred(parameters = 0)
class IsAnalyticsConsentGiven : CustomVariableProvider {
    /**
     * The map is unused. No source, or a null result, gives "false". The lambda runs while the
     * lock is held, so a slow one delays setters.
     */
    override fun getValue(map: Map<String, Any>): String {
        return synchronized(IsAnalyticsConsentGiven::class.java) {
            (analyticsConsentGivenSource?.invoke() ?: false).toString()
        }
    }

    companion object {
        private var analyticsConsentGivenSource: (() -> Boolean?)? = null

        fun setAnalyticsConsentGivenSource(source: (() -> Boolean?)?) {
            synchronized(IsAnalyticsConsentGiven::class.java) {
                analyticsConsentGivenSource = source
            }
        }
    }
}
