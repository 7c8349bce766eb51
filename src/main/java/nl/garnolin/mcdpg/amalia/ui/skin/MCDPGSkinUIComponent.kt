/*
 * Marks skin UI components as listeners of the player state machine.
 */
package nl.garnolin.mcdpg.amalia.ui.skin

import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine

interface MCDPGSkinUIComponent : StateMachine.StateListener
