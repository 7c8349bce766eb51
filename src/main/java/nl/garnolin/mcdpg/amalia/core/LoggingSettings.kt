/*
 * Two logging flags, both off unless explicitly enabled.
 */
package nl.garnolin.mcdpg.amalia.core

data class LoggingSettings(val analyticsEnabled: Boolean = false, val adTagsEnabled: Boolean = false)
