/*
 * Pairs a StateMachine with an AmaliaRepository; declares nothing beyond these two constructor
 * properties.
 */
package nl.garnolin.mcdpg.amalia.core.mediasource.fetcher

import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine

internal class OmnyStudioPlaylistCall(
    private val stateMachine: StateMachine,
    private val amaliaRepository: AmaliaRepository
)
