/*
 * Stateless singleton SnackBarComposableStyle that overrides nothing the interface declares.
 */
package nl.pellatix.edition.ui.components.snackbar

object DefaultSnackBarComposableStyle : SnackBarComposableStyle
