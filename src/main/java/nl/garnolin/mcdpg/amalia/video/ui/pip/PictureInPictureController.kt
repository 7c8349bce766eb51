package nl.garnolin.mcdpg.amalia.video.ui.pip

/**
 * A controller interface for managing Picture-in-Picture (PiP) functionality.
 */
public interface PictureInPictureController
