/*
 * Wraps a map of experiment id to variant as self-describing JSON under the configured A/B-test
 * context schema, with each entry becoming one testId/variant object.
 */
package be.pellatix.tracking.builder

import be.pellatix.tracking.config.TrackingConfig
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

object AbTestsContextEventBuilder {

    /**
     * An empty map still yields a payload, with an empty "variations" list.
     */
    fun build(
        experiments: Map<String, String>,
        snowplowConfig: TrackingConfig.Snowplow,
    ): SelfDescribingJson =
        SelfDescribingJson(
            /* schema = */ snowplowConfig.schema.abTestContext,
            /* data = */ mapOf(
                "variations" to experiments.map { (testId, variant) ->
                    mapOf(
                        "testId" to testId,
                        "variant" to variant,
                    )
                },
            ),
        )
}
