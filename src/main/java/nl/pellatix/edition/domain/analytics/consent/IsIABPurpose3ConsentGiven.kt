/*
 * Reports a Boolean lambda's result to Tag Manager as "true" or "false". The lambda is set through
 * the companion, and both setting and reading lock on the class object.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
@StabilityInferred(parameters = 0)
class IsIABPurpose3ConsentGiven : CustomVariableProvider {
    /**
     * The map is ignored. No source, or a null return, becomes "false". The lambda runs under the
     * lock, holding off concurrent setters.
     */
    override fun getValue(map: Map<String, Any>): String {
        return synchronized(IsIABPurpose3ConsentGiven::class.java) {
            (iabPurpose3ConsentGivenSource?.invoke() ?: false).toString()
        }
    }

    companion object {
        private var iabPurpose3ConsentGivenSource: (() -> Boolean?)? = null

        fun setIABPurpose3ConsentGivenSource(source: (() -> Boolean?)?) {
            synchronized(IsIABPurpose3ConsentGiven::class.java) {
                iabPurpose3ConsentGivenSource = source
            }
        }
    }
}
