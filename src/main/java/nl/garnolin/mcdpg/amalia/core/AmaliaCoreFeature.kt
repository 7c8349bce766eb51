package nl.garnolin.mcdpg.amalia.core

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeature

/**
 * Optional features of the older core module, switched on in its settings DSL.
 */
public sealed interface AmaliaCoreFeature : AmaliaModuleFeature {
    public data object HlsSubtitles : AmaliaCoreFeature
    public data object VideoQualitySwitch : AmaliaCoreFeature
}
