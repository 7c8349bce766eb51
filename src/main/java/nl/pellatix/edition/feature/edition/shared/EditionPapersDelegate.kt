package nl.pellatix.edition.feature.edition.shared

/**
 * Declares no members, so consumers of the paper state depend on the implementation.
 */
internal interface EditionPapersDelegate
