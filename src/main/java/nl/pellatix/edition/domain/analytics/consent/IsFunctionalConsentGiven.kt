/*
 * Turns a Boolean lambda registered through the companion into the string "true" or "false" for
 * Tag Manager. Setting and reading both synchronize on the class object.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
@StabilityInferred(parameters = 0)
class IsFunctionalConsentGiven : CustomVariableProvider {
    /**
     * The map is ignored. A missing source or a null result reads as "false". The lambda is
     * invoked inside the lock.
     */
    override fun getValue(map: Map<String, Any>): String {
        return synchronized(IsFunctionalConsentGiven::class.java) {
            (functionalConsentGivenSource?.invoke() ?: false).toString()
        }
    }

    companion object {
        private var functionalConsentGivenSource: (() -> Boolean?)? = null

        fun setFunctionalConsentGivenSource(source: (() -> Boolean?)?) {
            synchronized(IsFunctionalConsentGiven::class.java) {
                functionalConsentGivenSource = source
            }
        }
    }
}
