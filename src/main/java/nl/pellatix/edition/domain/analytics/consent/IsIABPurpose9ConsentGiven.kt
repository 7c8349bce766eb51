/*
 * Supplies Tag Manager with "true" or "false" from a Boolean lambda registered in the companion.
 * Both the setter and getValue lock on the class object, so the source cannot change mid-read.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
@StabilityInferred(parameters = 0)
class IsIABPurpose9ConsentGiven : CustomVariableProvider {
    /**
     * The map is ignored. A missing source or a null result reads as "false". The lambda runs
     * while the lock is held.
     */
    override fun getValue(map: Map<String, Any>): String {
        return synchronized(IsIABPurpose9ConsentGiven::class.java) {
            (iabPurpose9ConsentGivenSource?.invoke() ?: false).toString()
        }
    }

    companion object {
        private var iabPurpose9ConsentGivenSource: (() -> Boolean?)? = null

        fun setIABPurpose9ConsentGivenSource(source: (() -> Boolean?)?) {
            synchronized(IsIABPurpose9ConsentGiven::class.java) {
                iabPurpose9ConsentGivenSource = source
            }
        }
    }
}
