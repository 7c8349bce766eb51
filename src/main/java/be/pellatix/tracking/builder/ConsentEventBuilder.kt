/*
 * Packs the consent reader's context as self-describing JSON under the configured consent schema,
 * so consent state travels with tracked data.
 */
package be.pellatix.tracking.builder

import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.consent.ConsentReader
import be.pellatix.tracking.consent.consentDefaultsMap
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import org.json.JSONObject

object ConsentEventBuilder {

    fun build(
        consentReader: ConsentReader,
        snowplowConfig: TrackingConfig.Snowplow,
    ): SelfDescribingJson =
        SelfDescribingJson(
            /* schema = */ snowplowConfig.schema.jsonConsent,
            /* data = */ consentReader.getConsentContext()
                .ifEmpty {
                    // When the reader returns an empty context, the defaults from
                    // consentDefaultsMap are sent instead of an empty object.
                    JSONObject(consentDefaultsMap)
                },
        )
}
