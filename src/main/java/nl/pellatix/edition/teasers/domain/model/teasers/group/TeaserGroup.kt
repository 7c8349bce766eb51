/*
 * Sealed parent of teaser groups, such as DuoTeaserGroup and ListTeaserGroup.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.group

sealed class TeaserGroup
