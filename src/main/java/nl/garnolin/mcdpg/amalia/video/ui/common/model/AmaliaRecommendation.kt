package nl.garnolin.mcdpg.amalia.video.ui.common.model

import nl.garnolin.mcdpg.amalia.video.data.model.AmaliaVideoProduction

/**
 * A recommended video shown after playback ends: the production to play next.
 */
typealias AmaliaRecommendation = AmaliaVideoProduction
