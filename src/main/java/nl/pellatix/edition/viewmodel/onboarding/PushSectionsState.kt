/*
 * Holds one of three outcomes of loading push sections: the loaded sections, a domain error, or an
 * empty result.
 */
package nl.pellatix.edition.viewmodel.onboarding

import nl.pellatix.domain.base.DomainError
import nl.pellatix.edition.push.domain.model.PushSections

sealed class PushSectionsState {
    data class Loaded(val sections: PushSections) : PushSectionsState()
    data class Error(val error: DomainError) : PushSectionsState()
    data object Empty : PushSectionsState()
}
