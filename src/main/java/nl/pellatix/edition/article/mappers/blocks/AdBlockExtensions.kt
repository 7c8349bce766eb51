/*
 * Turns an ad block into advertisement view data only when the JSON schema holds an entry under
 * the block's slot name, and passes that entry on as a JSON string.
 */
package nl.pellatix.edition.article.mappers.blocks

import com.google.gson.JsonParser
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.util.UUID
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.body.AdvertisementViewData

/**
 * A null schema returns null without logging. Every call makes a new random uuid, so mapping the
 * same block twice gives different uuids.
 */
internal fun Block.AdBlock.toViewData(jsonSchema: String?): AdvertisementViewData? {
    val jsonElement = jsonSchema?.let { getJsonElement(it, ad.slotName) }
    return jsonElement?.let { adJson ->
        AdvertisementViewData(
            uuid = UUID.randomUUID().toString(),
            blockId = blockId,
            slotName = ad.slotName,
            advertisementConfigJson = adJson
        )
    }
}

/**
 * Any exception while parsing or reading the key is logged as a warning and becomes null, which
 * drops the ad.
 */
private fun getJsonElement(
    schema: String,
    key: String
): String? = try {
    JsonParser
        .parseString(schema)
        .asJsonObject
        .get(key)
        .toString()
} catch (e: Exception) {
    Tolbaaken.log(
        message = "Failed to find json element for advertisement slot $key, error: ${e.message}",
        logLevel = TolbaakenLogLevel.Warn
    )
    null
}
