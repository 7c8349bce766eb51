/*
 * Exposes a companion-registered Boolean lambda to Tag Manager as "true" or "false". getValue and
 * the setter synchronize on the same class object, so the source is never swapped during a read.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
@StabilityInferred(parameters = 0)
class IsIABPurpose1ConsentGiven : CustomVariableProvider {
    /**
     * The map argument is not read. A null source or null result falls back to "false". The lambda
     * is called while holding the lock.
     */
    override fun getValue(map: Map<String, Any>): String {
        return synchronized(IsIABPurpose1ConsentGiven::class.java) {
            (iabPurpose1ConsentGivenSource?.invoke() ?: false).toString()
        }
    }

    companion object {
        private var iabPurpose1ConsentGivenSource: (() -> Boolean?)? = null

        fun setIABPurpose1ConsentGivenSource(source: (() -> Boolean?)?) {
            synchronized(IsIABPurpose1ConsentGiven::class.java) {
                iabPurpose1ConsentGivenSource = source
            }
        }
    }
}
