/*
 * Serialises the values of a tag manager parameter map as one list, ordered by their sorted keys,
 * with the keys dropped.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import be.pellatix.tracking.util.toJsonElement
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
public open class SerialisedArrayEventsTransmitter : CustomVariableProvider {
    override fun getValue(data: Map<String, Any>): String {
        val list = ArrayList<Any?>()
        // For example, {"b"=2, "a"=1} yields the list [1, 2].
        data.keys.sorted().forEach {
            list.add(data[it].toJsonElement())
        }
        return list.toJsonElement().toString()
    }
}
