/*
 * Supplies Tag Manager with a consent string on request. App code registers a lambda through the
 * companion, and getValue runs it under the same class lock the setter takes.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
@StabilityInferred(parameters = 0)
class ConsentStringVariableProvider : CustomVariableProvider {
    /**
     * The map is unused. With no source set, or a source that returns null, the result is the
     * empty string.
     */
    override fun getValue(map: Map<String, Any>): String =
        synchronized(ConsentStringVariableProvider::class.java) { consentStringSource?.invoke() ?: "" }

    companion object {
        private var consentStringSource: (() -> String?)? = null

        /**
         * Passing null removes the source.
         */
        fun setConsentStringSource(source: (() -> String?)?) {
            synchronized(ConsentStringVariableProvider::class.java) {
                consentStringSource = source
            }
        }
    }
}
