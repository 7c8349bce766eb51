package nl.pellatix.domain.eom.archive.entity

/** The mobile edition archive of the edition's domain model, under the name the shared modules import. */
typealias MobileEditionArchive = nl.pellatix.edition.domain.eom.MobileEditionArchive
