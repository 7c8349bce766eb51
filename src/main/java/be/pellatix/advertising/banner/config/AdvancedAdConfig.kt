/*
 * Holds settings for each kind of advanced ad; the interscroller pixel offset may be null.
 */
package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.model.AdvanceAdConfigModel

sealed class AdvancedAdConfig : AdvanceAdConfigModel {
    data class InterscrollerConfig(val pxOffset: Int?) : AdvancedAdConfig()
}
