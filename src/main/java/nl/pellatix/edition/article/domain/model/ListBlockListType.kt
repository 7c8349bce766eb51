/*
 * Domain counterpart of ListBlockListTypeDto, adding UNKNOWN to its two values.
 */
package nl.pellatix.edition.article.domain.model

enum class ListBlockListType { UNORDERED, ORDERED, UNKNOWN }
