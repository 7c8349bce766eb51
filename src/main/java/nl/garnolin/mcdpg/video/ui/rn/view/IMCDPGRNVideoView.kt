package nl.garnolin.mcdpg.video.ui.rn.view

import nl.garnolin.mcdpg.amalia.core.ui.IVideoViewContainer

/**
 * A video container that React Native shows (written from its callers: the RN views implement it, the commander
 * takes them as their container).
 */
interface IMCDPGRNVideoView : IVideoViewContainer
