/*
 * Strips **, -- and * markup and turns each newline into a space.
 */
package nl.pellatix.edition.feature.component.extension

fun String.sanitiseMarkDownForSemantics() =
    this.replace("**", "").replace("--", "").replace("*", "").replace("\n", " ")
