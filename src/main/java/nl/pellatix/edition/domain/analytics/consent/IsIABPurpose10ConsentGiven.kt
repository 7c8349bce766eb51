/*
 * Gives Tag Manager the string "true" or "false" from a Boolean lambda that app code sets through
 * the companion. Both paths lock on the class object, so a read never overlaps a replacement.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
@StabilityInferred(parameters = 0)
class IsIABPurpose10ConsentGiven : CustomVariableProvider {
    /**
     * The map is ignored. With no source, or a null result, the answer is "false". The source runs
     * inside the lock.
     */
    override fun getValue(map: Map<String, Any>): String {
        return synchronized(IsIABPurpose10ConsentGiven::class.java) {
            (iabPurpose10ConsentGivenSource?.invoke() ?: false).toString()
        }
    }

    companion object {
        private var iabPurpose10ConsentGivenSource: (() -> Boolean?)? = null

        fun setIABPurpose10ConsentGivenSource(source: (() -> Boolean?)?) {
            synchronized(IsIABPurpose10ConsentGiven::class.java) {
                iabPurpose10ConsentGivenSource = source
            }
        }
    }
}
