/*
 * Holds one shared coordinator, created on first read from the factory resolved through Koin;
 * later reads reuse it.
 */
package nl.garnolin.mcdpg.amalia.player.audio.playercoordinator

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

public val MCDPGAudioPlayerCoordinator: AmaliaAudioPlayerCoordinator by lazy {
    AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<LocalAudioPlayerCoordinatorFactory>()
        .create()
}
