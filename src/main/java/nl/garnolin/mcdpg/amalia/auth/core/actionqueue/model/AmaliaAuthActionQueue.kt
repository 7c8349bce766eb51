/*
 * Parcelable wrapper for a list of Parcelable values, constructible only within this module.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AmaliaAuthActionQueue internal constructor(val values: List<Parcelable>) : Parcelable
