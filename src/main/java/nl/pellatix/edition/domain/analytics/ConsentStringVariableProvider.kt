/*
 * Gives Tag Manager a process-wide, replaceable consent-string function. Reads and writes lock on
 * the class object, so swapping the source cannot interleave with a read.
 */
package nl.pellatix.edition.domain.analytics

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

/**
 * Custom variable provider which returns the consent string from the registered source.
 */
@Keep
class ConsentStringVariableProvider : CustomVariableProvider {
    override fun getValue(map: Map<String, Any>): String? {
        synchronized(ConsentStringVariableProvider::class.java) { return consentStringSource?.invoke() }
    }

    companion object {
        /**
         * This is null until a source is set, and getValue returns null while it is.
         */
        private var consentStringSource: (() -> String?)? = null

        fun setConsentStringSource(consentStringSource: (() -> String?)?) =
            synchronized(ConsentStringVariableProvider::class.java) {
                this.consentStringSource = consentStringSource
            }
    }
}
