/*
 * Ad source for a game ad, carrying its URL, description URL, origin, ad type and game, all
 * nullable. It starts with fullscreen disabled and adds each present field to the base map.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.Game

data class GameAdMediaSource(

    val url: String?,

    val descriptionUrl: String?,

    val origin: String?,

    val adType: String?,

    val game: Game?

) : AdMediaSource(TYPE) {

    companion object {
        const val TYPE = "gamead"

        const val KEY_URL = "url"
        const val KEY_DESCRIPTION_URL = "descriptionUrl"
        const val KEY_ORIGIN = "origin"
        const val KEY_ADTYPE = "adType"
        const val KEY_GAME = "game"
    }

    /**
     * Overrides the base default so new instances start with fullscreen off. A later withBase call
     * replaces this with the base's controlOptions.
     */
    override var controlOptions: ControlOptions = ControlOptions().apply {
        fullscreenEnabled = false
    }

    /**
     * A null url becomes the text "null" in the template, giving "rn:gamead:null".
     */
    override val uniqueIdentifier: String
        get() = "rn:$TYPE:$url"

    /**
     * Fields that are null are left out, not stored as null. The game is nested as its own map.
     */
    override fun toMap(): HashMap<String, Any> {
        return super.toMap().also { map ->
            url?.let { map[KEY_URL] = it }
            descriptionUrl?.let { map[KEY_DESCRIPTION_URL] = it }
            origin?.let { map[KEY_ORIGIN] = it }
            adType?.let { map[KEY_ADTYPE] = it }
            game?.let { map[KEY_GAME] = it.toMap() }
        }
    }
}
