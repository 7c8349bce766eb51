/*
 * Describes a platform by name, version and code, defaulting to UNKNOWN and -1.
 */
package nl.garnolin.mcdpg.amalia.sdk.model

public data class Platform(val name: String = "UNKNOWN", val version: String = "UNKNOWN", val code: Int = -1)
