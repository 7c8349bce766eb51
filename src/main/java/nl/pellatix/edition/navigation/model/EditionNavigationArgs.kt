/*
 * Parcelable edition arguments that getEditionRoute writes into the route, defaulting to the
 * Classic toggle and no newest paper.
 */
package nl.pellatix.edition.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditionNavigationArgs(
    val id: String?,
    val initialToggleState: EditionInitialToggleState = EditionInitialToggleState.Classic,
    val shouldShowNewestPaper: Boolean = false
) : Parcelable
