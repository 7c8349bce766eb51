package nl.garnolin.mcdpg.amalia.video.ui.host

import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent

/**
 * Receives the events of a hosted video (play, pause, progress, completion, errors).
 */
typealias AmaliaVideoListener = (AmaliaVideoEvent) -> Unit
