/*
 * Hands a tag manager variable lookup's parameters to the tracking SDK's buildContext and returns
 * its result, or an empty string when no SDK was available at construction.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import be.pellatix.tracking.TrackingSDK
import be.pellatix.tracking.config.InitConfigHandler
import com.google.android.gms.tagmanager.CustomVariableProvider

@Keep
public open class SerialisedContextEventsTransmitter @JvmOverloads constructor(
    private val sdk: TrackingSDK? = InitConfigHandler.INSTANCE?.trackingSDK
) : CustomVariableProvider {
    override fun getValue(parameters: Map<String, Any>): String {
        return sdk?.buildContext(parameters) ?: ""
    }
}
