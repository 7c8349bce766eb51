package nl.pellatix.edition.domaindata.edition.domain.repository

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection

/**
 * Repository interface for managing user's preferred edition toggle state.
 *
 * This interface defines the contract for storing and retrieving the user's
 * preferred selection between Digital and Classic newspaper editions.
 */
public interface EditionToggleStateRepository {
    /**
     * The element type is non-null, so every emitted value is a concrete selection, never null.
     */
    public fun getPreferredSelection(): Flow<EditionToggleSelection>
    public suspend fun setPreferredSelection(preferredSelection: EditionToggleSelection)
}
