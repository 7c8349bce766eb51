/*
 * Reports to Tag Manager, as "true" or "false", whatever the Boolean lambda set in the companion
 * returns. The setter and getValue share one class-level lock.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
@StabilityInferred(parameters = 0)
class IsGamblingAdvertisementConsentGiven : CustomVariableProvider {
    /**
     * The map is unused. An unset source and a null return both produce "false". The lambda runs
     * while the lock is held, so it blocks the setter until it returns.
     */
    override fun getValue(map: Map<String, Any>): String {
        return synchronized(IsGamblingAdvertisementConsentGiven::class.java) {
            (gamblingConsentGivenSource?.invoke() ?: false).toString()
        }
    }

    companion object {
        private var gamblingConsentGivenSource: (() -> Boolean?)? = null

        fun setGamblingConsentGivenSource(source: (() -> Boolean?)?) {
            synchronized(IsGamblingAdvertisementConsentGiven::class.java) {
                gamblingConsentGivenSource = source
            }
        }
    }
}
