/*
 * Holds the named qualifiers that tell the external tracking HTTP client binding apart from the
 * internal tracking client binding.
 */
package nl.garnolin.mcdpg.amalia.tracking.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

object AmaliaKoinQualifierTracking: AmaliaKoinQualifier {

    val externalTrackingHttpClient = name("externalTrackingHttpClient")
    val internalTrackingClient = name("internalTrackingClient")

}
