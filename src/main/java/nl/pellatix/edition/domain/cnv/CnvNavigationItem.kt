/*
 * Pairs a possibly null file name with a number and carries them through a Parcel. Writing and
 * reading both go string first, then int.
 */
package nl.pellatix.edition.domain.cnv

import android.os.Parcel
import android.os.Parcelable

data class CnvNavigationItem(
    val fileName: String?,
    val nr: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        dest.writeInt(nr)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CnvNavigationItem> = object : Parcelable.Creator<CnvNavigationItem> {
            override fun createFromParcel(source: Parcel): CnvNavigationItem {
                // Kotlin evaluates arguments left to right, so the reads match the write order. A
                // null fileName comes back as null.
                return CnvNavigationItem(source.readString(), source.readInt())
            }

            override fun newArray(size: Int): Array<CnvNavigationItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
