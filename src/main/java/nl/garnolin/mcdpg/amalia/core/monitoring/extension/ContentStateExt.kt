/*
 * Builds a ContentState key from its media source's identifier, falling back to "<Unknown>".
 */
package nl.garnolin.mcdpg.amalia.core.monitoring.extension

import nl.garnolin.mcdpg.amalia.state.ContentState

internal fun ContentState.getKey(): String = this.mediaSource?.uniqueIdentifier.orUnknown()
