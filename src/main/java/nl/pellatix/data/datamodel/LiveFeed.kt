package nl.pellatix.data.datamodel

/**
 * The live feed's raw answer; one class, declared in nl.pellatix.edition.domain.editionviewer.
 */
typealias LiveFeed = nl.pellatix.edition.domain.editionviewer.LiveFeed
