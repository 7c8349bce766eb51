/*
 * Models the push-settings screen as exactly one of three states: loading, a successful data
 * snapshot, or a domain error.
 */
package nl.pellatix.edition.push.ui.sections.model

import nl.pellatix.domain.base.DomainError

sealed class PushSectionsViewState {
    data object Loading : PushSectionsViewState()
    data class Success(val data: PushSectionsViewData) : PushSectionsViewState()
    data class Error(val error: DomainError) : PushSectionsViewState()
}
