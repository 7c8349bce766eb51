/*
 * Defines a closed set of search failure cases, each a singleton DomainError carrying a fixed
 * message.
 */
package nl.pellatix.edition.domain.search

import nl.pellatix.domain.base.DomainError

sealed class BffSearchDomainError(override val message: String) : DomainError() {
    object NoResults : BffSearchDomainError("Empty search")
    object NoInternet : BffSearchDomainError("No internet")
    object Unknown : BffSearchDomainError("Search generic error")
}
