/*
 * Sealed base for teaser elements, so a when over its subclasses can be exhaustive.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.element

sealed class AbstractTeaserElement
