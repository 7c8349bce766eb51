package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver

/**
 * The tracking reducer of the modern audio player's resolver; written from its one caller
 * (audio/article/data/tracking/Factory), which holds its [Factory] and calls no member of it.
 */
class AmaliaAudioPlayerModernResolverTrackingReducer {
    interface Factory
}
