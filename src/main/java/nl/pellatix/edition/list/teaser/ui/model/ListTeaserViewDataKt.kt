/*
 * Extension that is true when either the label or the sub-label is non-empty, matching showLabel
 * or showSubLabel.
 */
@file:JvmName("ListTeaserViewDataKt")

package nl.pellatix.edition.list.teaser.ui.model

fun ListTeaserItemViewData.hasLabelOrSubLabel(): Boolean =
    !label.isNullOrEmpty() || !subLabel.isNullOrEmpty()
