/*
 * Answers Tag Manager with "true" or "false" from a Boolean lambda set through the companion.
 * Reads and writes of the lambda are serialized on the class object.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
@StabilityInferred(parameters = 0)
class IsMarketingConsentGiven : CustomVariableProvider {
    /**
     * The map is unused. An unset source or a null return gives "false". The lambda is called
     * inside the lock, delaying setters until it finishes.
     */
    override fun getValue(map: Map<String, Any>): String {
        return synchronized(IsMarketingConsentGiven::class.java) {
            (marketingConsentGivenSource?.invoke() ?: false).toString()
        }
    }

    companion object {
        private var marketingConsentGivenSource: (() -> Boolean?)? = null

        fun setMarketingConsentGivenSource(source: (() -> Boolean?)?) {
            synchronized(IsMarketingConsentGiven::class.java) {
                marketingConsentGivenSource = source
            }
        }
    }
}
