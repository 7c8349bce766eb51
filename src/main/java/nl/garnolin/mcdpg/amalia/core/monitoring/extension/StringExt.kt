/*
 * Maps a null or empty string to the "<Unknown>" placeholder.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring.extension

internal fun String?.orUnknown(): String = if (this.isNullOrEmpty()) "<Unknown>" else this
