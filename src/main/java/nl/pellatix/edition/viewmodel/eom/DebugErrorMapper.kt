/*
 * Declares an optional error mapper whose factory returns null for every exception and flag value.
 */
package nl.pellatix.edition.viewmodel.eom

import nl.pellatix.domain.RepositoryException
import nl.pellatix.edition.viewmodel.OptionalErrorMapper

internal class DebugErrorMapper : OptionalErrorMapper {

    companion object {
        fun of(exception: RepositoryException, allowDebugMessages: Boolean): DebugErrorMapper? {
            return null
        }
    }
}
