/*
 * Reports whether an item has a non-empty label or subLabel, treating null as empty.
 */
@file:JvmName("ListTeaserItemKt")

package nl.pellatix.edition.feed.domain.model.teaser.extra

fun ListTeaserItem.hasLabelOrSublabel(): Boolean = !label.isNullOrEmpty() || !subLabel.isNullOrEmpty()
