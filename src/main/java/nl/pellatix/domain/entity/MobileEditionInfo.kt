package nl.pellatix.domain.entity

/** The mobile edition info of the edition's domain model, under the name the shared modules import. */
typealias MobileEditionInfo = nl.pellatix.edition.domain.eom.MobileEditionInfo
