/*
 * Names the Koin qualifier for the audio-config HTTP client.
 */
package nl.garnolin.mcdpg.amalia.audio.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

internal object AmaliaKoinQualifierAudioData : AmaliaKoinQualifier {
    val audioConfigClient = name("audioConfigClient")
}
