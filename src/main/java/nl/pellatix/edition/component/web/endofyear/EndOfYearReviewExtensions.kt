/*
 * Appends a darkmode query parameter to a URL; null stays null.
 */
package nl.pellatix.edition.component.web.endofyear

fun String?.withDarkModeParameter(darkMode: Boolean): String? =
    this?.let { "$it?darkmode=$darkMode" }
