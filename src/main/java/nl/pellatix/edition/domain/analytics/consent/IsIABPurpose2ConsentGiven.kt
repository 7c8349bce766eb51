/*
 * Answers a Tag Manager custom variable with "true" or "false", taken from a Boolean lambda stored
 * in the companion. Reads and writes of that lambda share the class lock.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
@StabilityInferred(parameters = 0)
class IsIABPurpose2ConsentGiven : CustomVariableProvider {
    /**
     * The map is unused. An absent source, or a source returning null, yields "false". Invocation
     * happens inside the lock, so a slow lambda delays setters.
     */
    override fun getValue(map: Map<String, Any>): String {
        return synchronized(IsIABPurpose2ConsentGiven::class.java) {
            (iabPurpose2ConsentGivenSource?.invoke() ?: false).toString()
        }
    }

    companion object {
        private var iabPurpose2ConsentGivenSource: (() -> Boolean?)? = null

        fun setIABPurpose2ConsentGivenSource(source: (() -> Boolean?)?) {
            synchronized(IsIABPurpose2ConsentGiven::class.java) {
                iabPurpose2ConsentGivenSource = source
            }
        }
    }
}
