/*
 * Serves as a Tag Manager custom variable whose getValue forwards the parameters to the
 * googletagmanager SerialisedContextEventsTransmitter and returns that string.
 */
package be.pellatix.tracking

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
open class SerialisedContextEventsTransmitter : CustomVariableProvider {
    private val delegate = be.pellatix.tracking.googletagmanager.SerialisedContextEventsTransmitter()

    override fun getValue(parameters: Map<String, Any>): String {
        return delegate.getValue(parameters)
    }
}
