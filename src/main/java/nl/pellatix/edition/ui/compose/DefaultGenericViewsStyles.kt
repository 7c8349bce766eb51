/*
 * Gives a GenericViewsStyles with no overrides, so all interface defaults apply.
 */
package nl.pellatix.edition.ui.compose

object DefaultGenericViewsStyles : GenericViewsStyles
