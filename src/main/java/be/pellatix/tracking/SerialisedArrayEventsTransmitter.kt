/*
 * Exposes a Tag Manager custom variable that hands each getValue map to the googletagmanager class
 * of the same name and returns its string.
 */
package be.pellatix.tracking

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
open class SerialisedArrayEventsTransmitter : CustomVariableProvider {
    private val delegate = be.pellatix.tracking.googletagmanager.SerialisedArrayEventsTransmitter()

    override fun getValue(data: Map<String, Any>): String {
        return delegate.getValue(data)
    }
}
