package nl.pellatix.edition.domain.data.settings.data

import nl.pellatix.domain.base.DomainError

/**
 * The service menu could not be read, or has no submenu of the asked title; [message] says which.
 */
data class ServiceMenuError(override val message: String) : DomainError()
