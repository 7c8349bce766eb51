/*
 * Lists the optional audio UI features; sharing is the only one.
 */
package nl.garnolin.mcdpg.amalia.audio.ui

import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleFeature

public enum class AmaliaAudioUiFeature : AmaliaModuleFeature {
    Share,
}
