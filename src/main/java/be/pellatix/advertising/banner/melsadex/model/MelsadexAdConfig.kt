package be.pellatix.advertising.banner.melsadex.model

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdUx

/**
 * An in-read (Melsadex) slot: the content page it shows in, with its UX and performance settings.
 * [testMode] is the builder's unnamed flag (MelsadexMapAdConfigBuilder passes false).
 */
data class MelsadexAdConfig(
    val contentUrl: String,
    val testMode: Boolean,
    val ux: AdUx,
    val performance: AdPerformance,
) : AdConfigModel
