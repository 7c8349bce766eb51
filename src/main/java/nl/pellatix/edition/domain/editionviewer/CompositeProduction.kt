/*
 * Holds one composite production's id, title and optional ARGB colors. It is parsed from JSON by a
 * Moshi adapter and passed between Android components as a Parcelable, so writeToParcel and
 * CREATOR must handle the fields in the same order.
 */
package nl.pellatix.edition.domain.editionviewer

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import java.io.Serializable

import nl.pellatix.edition.domain.ArgbColor

@JsonClass(generateAdapter = true)
data class CompositeProduction(
    val _id: String,
    val title: String,
    @ArgbColor val backgroundColor: Int?,
    @ArgbColor val textColor: Int?
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(title)
        // Each nullable color is written as a 0/1 presence flag, followed by the value only when
        // present, so null and a color of 0 stay distinct.
        if (backgroundColor != null) { parcel.writeInt(1); parcel.writeInt(backgroundColor) } else { parcel.writeInt(0) }
        if (textColor != null) { parcel.writeInt(1); parcel.writeInt(textColor) } else { parcel.writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompositeProduction> = object : Parcelable.Creator<CompositeProduction> {
            // Reads the fields in exactly the order writeToParcel wrote them, and each color's
            // flag decides whether a value follows.
            override fun createFromParcel(parcel: Parcel) = CompositeProduction(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )

            override fun newArray(size: Int): Array<CompositeProduction?> = arrayOfNulls(size)
        }
    }
}
