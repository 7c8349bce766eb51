/*
 * Holds four nullable tracking references for a content blocker and round-trips them through an
 * Android Parcel. Writes and reads both follow declaration order, from id to ab_test_variant.
 */
package nl.pellatix.seduction.data.network.models

import android.os.Parcel
import android.os.Parcelable

data class ContentBlockerTracking(
    val id: String?,
    val rule_reference: String?,
    val ab_test_reference: String?,
    val ab_test_variant: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.rule_reference)
        dest.writeString(this.ab_test_reference)
        dest.writeString(this.ab_test_variant)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentBlockerTracking> {
        override fun createFromParcel(parcel: Parcel): ContentBlockerTracking {
            // Reads are positional, so the third string always lands in ab_test_reference, and
            // reordering the properties without matching the writes silently swaps values.
            return ContentBlockerTracking(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ContentBlockerTracking?> {
            return arrayOfNulls(size)
        }
    }
}
