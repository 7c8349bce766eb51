/*
 * Horizontal alignment of content text in domain form: start or center.
 */
package nl.pellatix.edition.overview.domain.model.content

enum class TextAlignment { Start, Center }
