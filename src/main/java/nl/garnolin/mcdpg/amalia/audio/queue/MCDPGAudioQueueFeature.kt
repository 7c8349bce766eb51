package nl.garnolin.mcdpg.amalia.audio.queue

/**
 * Optional features of the audio queue, switched on by the app through the module's feature provider.
 */
enum class MCDPGAudioQueueFeature {
    AutoPlayNext,
}
