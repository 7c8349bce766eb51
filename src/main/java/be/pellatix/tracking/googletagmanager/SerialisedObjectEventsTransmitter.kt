/*
 * Serialises the whole tag manager parameter map, keys and values, into a single string through
 * toJsonElement.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import be.pellatix.tracking.util.toJsonElement
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
public open class SerialisedObjectEventsTransmitter : CustomVariableProvider {
    override fun getValue(data: Map<String, Any>): String {
        return data.toJsonElement().toString()
    }
}
