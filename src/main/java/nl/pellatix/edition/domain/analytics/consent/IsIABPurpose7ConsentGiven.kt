/*
 * Converts a Boolean lambda set through the companion into the "true" or "false" string that Tag
 * Manager reads. Setting and reading share the class lock.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
@StabilityInferred(parameters = 0)
class IsIABPurpose7ConsentGiven : CustomVariableProvider {
    /**
     * The map is not used. No source, or a null result, gives "false". The lambda executes inside
     * the lock, so a long call blocks the setter.
     */
    override fun getValue(map: Map<String, Any>): String {
        return synchronized(IsIABPurpose7ConsentGiven::class.java) {
            (iabPurpose7ConsentGivenSource?.invoke() ?: false).toString()
        }
    }

    companion object {
        private var iabPurpose7ConsentGivenSource: (() -> Boolean?)? = null

        fun setIABPurpose7ConsentGivenSource(source: (() -> Boolean?)?) {
            synchronized(IsIABPurpose7ConsentGiven::class.java) {
                iabPurpose7ConsentGivenSource = source
            }
        }
    }
}
