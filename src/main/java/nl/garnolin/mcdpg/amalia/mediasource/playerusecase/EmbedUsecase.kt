/*
 * Describes an embedded player setup by six color strings, one pair each for the plain,
 * authenticated and subscribed states. toMap starts from the parent map, which holds the type tag,
 * and adds one entry per color, so the result has seven keys.
 */
package nl.garnolin.mcdpg.amalia.mediasource.playerusecase

import nl.garnolin.mcdpg.amalia.assets.MCDPGTheme

data class EmbedUsecase(
    val primaryColor: String,
    val iconColor: String,
    val authPrimaryColor: String,
    val authIconColor: String,
    val subscribedPrimaryColor: String,
    val subscribedIconColor: String
) : PlayerUsecase(TYPE) {
    companion object {
        const val TYPE: String = "embed"

        /**
         * Takes every color from MCDPGTheme, reading its values at the moment this is called.
         */
        fun createDefault(): EmbedUsecase {
            return EmbedUsecase(
                MCDPGTheme.primaryColor,
                MCDPGTheme.iconColor,
                MCDPGTheme.authPrimaryColor,
                MCDPGTheme.authIconColor,
                MCDPGTheme.subscribedPrimaryColor,
                MCDPGTheme.subscribedIconColor
            )
        }
    }

    override fun toMap(): HashMap<String, Any> {
        val optionsMap = super.toMap()

        val castMap = hashMapOf<String, Any>(
            "primaryColor" to primaryColor,
            "iconColor" to iconColor,
            "authPrimaryColor" to authPrimaryColor,
            "authIconColor" to authIconColor,
            "subscribedPrimaryColor" to subscribedPrimaryColor,
            "subscribedIconColor" to subscribedIconColor
        )

        // putAll runs after the parent map is built, so the type entry survives because no color
        // key is named type.
        optionsMap.putAll(castMap)
        return optionsMap
    }
}
