/*
 * Sealed base for article header content items, so a when over them can be exhaustive.
 */
package nl.pellatix.edition.article.model.header

sealed class HeaderItemContentViewData
