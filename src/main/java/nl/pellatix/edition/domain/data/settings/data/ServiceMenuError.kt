package nl.pellatix.edition.domain.data.settings.data

import nl.pellatix.domain.base.DomainError

/** The service menu could not be read, or has no submenu with the asked title. */
class ServiceMenuError(override val message: String) : DomainError()
