/*
 * Gives Tag Manager "true" or "false" from a Boolean lambda that app code installs via the
 * companion. The setter and getValue synchronize on the class object, so reads see the latest
 * source.
 */
package nl.pellatix.edition.domain.analytics.consent

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
@StabilityInferred(parameters = 0)
class IsIABPurpose4ConsentGiven : CustomVariableProvider {
    /**
     * The map is unused. When the source is missing or returns null, the result is "false". The
     * lambda is invoked while the lock is held.
     */
    override fun getValue(map: Map<String, Any>): String {
        return synchronized(IsIABPurpose4ConsentGiven::class.java) {
            (iabPurpose4ConsentGivenSource?.invoke() ?: false).toString()
        }
    }

    companion object {
        private var iabPurpose4ConsentGivenSource: (() -> Boolean?)? = null

        fun setIABPurpose4ConsentGivenSource(source: (() -> Boolean?)?) {
            synchronized(IsIABPurpose4ConsentGiven::class.java) {
                iabPurpose4ConsentGivenSource = source
            }
        }
    }
}
