/*
 * Adds a getter that returns the string with one space prepended.
 */
package nl.pellatix.edition.ui.components.text

val String.withLeadingSpace: String get() = " $this"
