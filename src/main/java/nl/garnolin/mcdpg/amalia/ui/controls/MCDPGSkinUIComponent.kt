/*
 * Marks skin UI components as listeners of player state changes.
 */
package nl.garnolin.mcdpg.amalia.ui.controls

import nl.garnolin.mcdpg.amalia.core.player.state.StateMachine

public interface MCDPGSkinUIComponent : StateMachine.StateListener
