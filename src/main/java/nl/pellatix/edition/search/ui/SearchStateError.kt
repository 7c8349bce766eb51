package nl.pellatix.edition.search.ui

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError

/**
 * The errors the older search screen tells apart (written from its callers: SearchComposeViewModel
 * raises them in a SearchState.Error, ComposeSearchFragment picks its message by them).
 */
object SearchStateError {
    val NoInternet: DomainError = GeneralDomainError.NoConnection
    val Unknown: DomainError = GeneralDomainError.Other
}
