/*
 * Single shared ToolbarStyle instance with no overrides of its own.
 */
package nl.pellatix.edition.ui.components.toolbar

object DefaultToolbarStyle : ToolbarStyle
