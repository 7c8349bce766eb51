/*
 * Uppercases label and section strings; returns search date strings unchanged.
 */
package nl.pellatix.edition.search.ui.view

internal fun String.toLabelString(): String = uppercase()

internal fun String.toSectionString(): String = uppercase()

internal fun String.toSearchDateString(): String = this
