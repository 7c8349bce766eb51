package nl.pellatix.edition.ui.editionarchive

/**
 *  Object that represents the default implementation for the EomArchiveStyle.
 */
object DefaultEomArchiveStyles : EomArchiveStyles
