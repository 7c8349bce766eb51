/*
 * Reports social media consent to Google Tag Manager as "true" or "false" by calling the lambda
 * stored in the companion object.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
class IsSocialMediaConsentGiven: CustomVariableProvider {
    override fun getValue(map: Map<String, Any>): String {
        // The class object of this final class is the same lock the setter takes, so a read and a
        // swap never interleave.
        synchronized(this::class.java) {
            val getValue = socialMediaConsentGivenSource?.let { it() } ?: false
            return getValue.toString()
        }
    }

    companion object {
        private var socialMediaConsentGivenSource:
                (() -> Boolean)? = null

        fun setSocialMediaConsentGivenSource(source: (() -> Boolean)?) = synchronized(IsSocialMediaConsentGiven::class.java) {
            socialMediaConsentGivenSource = source
        }
    }
}
