/*
 * Round-trips AdSettingsCacheData through JSON text using one shared Json configuration.
 */
package nl.garnolin.mcdpg.amalia.player.video.ad

import kotlinx.serialization.json.Json

internal class AdSettingsSerializer {

    private val json = Json {
        // Keys absent from the model are skipped instead of making decoding throw.
        ignoreUnknownKeys = true
    }

    fun serialize(settings: AdSettingsCacheData): String {
        return json.encodeToString(AdSettingsCacheData.serializer(), settings)
    }

    fun deserialize(jsonString: String): AdSettingsCacheData {
        return json.decodeFromString(AdSettingsCacheData.serializer(), jsonString)
    }
}
