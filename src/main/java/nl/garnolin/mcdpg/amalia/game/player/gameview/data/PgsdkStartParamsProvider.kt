/*
 * Builds the JSON start parameters for the game from the config's start params plus the device id.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

class PgsdkStartParamsProvider(private val config: AmaliaGameConfig) {

    /**
     * Built once when the provider is constructed, from the config as it is at that moment.
     */
    val params: JsonObject = buildJsonObject {
        merge(config.gameStartParams)
        // Put runs after the merge, so this device id wins over any appId from gameStartParams.
        put("appId", config.deviceId) // Overwrite defined appId with the actual value
    }

    companion object

}
