/*
 * Parcelable record of a published edition's id, event title, URL and message.
 */
package nl.pellatix.edition.repositories.eom

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MobileEditionPublishedInfo(val editionId: String, val eventTitle: String, val url: String, val eventMessage: String) : Parcelable{
}
