package nl.garnolin.mcdpg.amalia.network.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

/**
 * Stores qualifiers for network-related objects available in Amalia Koin module.
 */
object AmaliaKoinQualifierNetwork : AmaliaKoinQualifier {
    /**
     * These names tell apart same-typed bindings, such as the two HTTP clients.
     */
    val adHttpClient = name("adHttpClient")
    val mcWorldHttpClient = name("mcWorldHttpClient")
    val apiLenientJson = name("apiLenientJson")
}
