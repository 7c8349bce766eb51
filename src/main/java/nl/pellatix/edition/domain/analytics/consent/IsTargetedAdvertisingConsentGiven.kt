/*
 * Gives Google Tag Manager the targeted advertising consent as a string, asking whichever lambda
 * was last passed to the companion setter.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
class IsTargetedAdvertisingConsentGiven: CustomVariableProvider {
    override fun getValue(map: Map<String, Any>): String {
        synchronized(this::class.java) {
            val getValue = targetedAdvertisingConsentGivenSource?.let { it() } ?: false
            return getValue.toString()
        }
    }

    companion object {
        private var targetedAdvertisingConsentGivenSource:
                (() -> Boolean)? = null

        /**
         * Passing null unregisters the source, and later lookups then return "false" instead of
         * failing.
         */
        fun setTargetedAdvertisingConsentGivenSource(source: (() -> Boolean)?) = synchronized(IsTargetedAdvertisingConsentGiven::class.java) {
            targetedAdvertisingConsentGivenSource = source
        }
    }
}
