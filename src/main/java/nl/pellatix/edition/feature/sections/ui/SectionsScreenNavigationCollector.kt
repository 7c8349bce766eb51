/*
 * FlowCollector that hands each collected NavigationEvent to a callback given at construction.
 */
package nl.pellatix.edition.feature.sections.ui

import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.navigation.model.NavigationEvent

internal class SectionsScreenNavigationCollector(
    private val onNavigationEvent: (NavigationEvent) -> Unit,
) : FlowCollector<NavigationEvent> {
    /**
     * The callback runs synchronously inside emit, so collection waits until it returns.
     */
    override suspend fun emit(event: NavigationEvent) {
        onNavigationEvent(event)
    }
}
