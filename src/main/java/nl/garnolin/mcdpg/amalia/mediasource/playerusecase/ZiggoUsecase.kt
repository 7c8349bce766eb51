/*
 * Wraps a client setup, defaulting to the themed embed one, and nests its map under clientUsecase
 * beside the ziggo type tag.
 */
package nl.garnolin.mcdpg.amalia.mediasource.playerusecase

class ZiggoUsecase : PlayerUsecase(TYPE) {

    var clientUsecase: PlayerUsecase = EmbedUsecase.createDefault()

    companion object {
        const val TYPE: String = "ziggo"
    }

    override fun toMap(): HashMap<String, Any> {
        val usecaseMap = super.toMap()
        usecaseMap["clientUsecase"] = clientUsecase.toMap()
        return usecaseMap
    }
}
