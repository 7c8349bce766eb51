/*
 * Uses every default style from SearchScreenStyles and overrides none.
 */
package nl.pellatix.edition.search.ui

object DefaultSearchScreenStyle : SearchScreenStyles
