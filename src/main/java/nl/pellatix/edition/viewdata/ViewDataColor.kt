package nl.pellatix.edition.viewdata

/**
 * A colour in view data, resolved in composition (ViewDataColorExtensionsKt): sealed, so the resolver
 * needs no else branch.
 */
sealed interface ViewDataColor
