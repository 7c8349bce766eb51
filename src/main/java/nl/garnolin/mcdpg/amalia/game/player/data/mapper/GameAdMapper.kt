/*
 * Builds a game ad tag request from a game config. Site URL and game metadata come from the
 * config, the ad-free flag and consent string from the module's privacy handler, and advertising
 * identifiers from the module's ad properties provider.
 */
package nl.garnolin.mcdpg.amalia.game.player.data.mapper

import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.game.player.MCDPGGamePrivacyHandler
import nl.garnolin.mcdpg.amalia.game.player.data.dto.GameAdTagRequest
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGAdTrackingProperties

internal class GameAdMapper(private val module: AmaliaGamePlayerModule) {

    /**
     * Taken once at construction, while adProperties is fetched anew on each read.
     */
    private val privacyHandler: MCDPGGamePrivacyHandler = module.privacyHandler
    /**
     * toRequest reads this three times, so the provider runs three times and its values can come
     * from separate results.
     */
    val adProperties: MCDPGAdTrackingProperties get() = module.adPropertiesProvider.invoke()

    fun toRequest(playerSessionId: String, config: AmaliaGameConfig): GameAdTagRequest {
        val siteUrl: String = config.share.url
        // The publisher is sent as the request's origin field.
        val publisher: String = config.meta.publisher
        val dmoi = adProperties.dmoi
        val isAdFree = privacyHandler.adFree
        // The consent string can be null and is passed on unchanged.
        val consent: String? = privacyHandler.tcf
        val game: GameAdTagRequest.Game = GameAdTagRequest.Game(id = config.meta.id, title = config.meta.title)
        val user = GameAdTagRequest.User(advertisingId = adProperties.advertisingId, dmpId = adProperties.dmpId)

        return GameAdTagRequest(
            url = siteUrl,
            dmoi = dmoi,
            origin = publisher,
            tcfString = consent,
            playerSessionId = playerSessionId,
            adFree = isAdFree,
            game = game,
            user = user
        )
    }
}
