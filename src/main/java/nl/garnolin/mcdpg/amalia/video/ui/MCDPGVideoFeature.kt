package nl.garnolin.mcdpg.amalia.video.ui

/**
 * Optional features of the video UI, switched on by the app through the module's feature provider.
 */
enum class MCDPGVideoFeature {
    PictureInPicture,
}
