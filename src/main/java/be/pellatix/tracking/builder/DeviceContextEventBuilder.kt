/*
 * Turns the device context into a map and wraps it as self-describing JSON under the configured
 * tracking-SDK schema.
 */
package be.pellatix.tracking.builder

import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.deviceContext.DeviceContext
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

object DeviceContextEventBuilder {

    fun build(
        deviceContext: DeviceContext,
        snowplowConfig: TrackingConfig.Snowplow,
    ): SelfDescribingJson =
        SelfDescribingJson(
            /* schema = */ snowplowConfig.schema.trackingSdk,
            /* data = */ deviceContext.toMap(),
        )
}
