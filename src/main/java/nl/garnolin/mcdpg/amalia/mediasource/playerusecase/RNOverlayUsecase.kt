/*
 * Overlay setup with no fields; its map holds only the overlay type tag.
 */
package nl.garnolin.mcdpg.amalia.mediasource.playerusecase

class RNOverlayUsecase : PlayerUsecase(TYPE) {
    companion object {
        const val TYPE: String = "overlay"
    }
}
