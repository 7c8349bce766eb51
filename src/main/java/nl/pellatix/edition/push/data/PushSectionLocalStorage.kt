/*
 * Contract for storing push section lists and observing the stored value as a nullable flow.
 */
package nl.pellatix.edition.push.data

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.push.data.model.PushSection

interface PushSectionLocalStorage {

    suspend fun updatePushSections(newValue: List<PushSection>)

    val pushSectionsFlow: Flow<List<PushSection>?>
}
