/*
 * Holds the cnv availability flag, navigation texts, id, date, link and cover image. It is decoded
 * through a Moshi-generated adapter and passed between Android components as a Parcelable. Parcel
 * data is read back in sequence, so writeToParcel and createFromParcel must handle the same fields
 * in the same order and with the same types.
 */
package nl.pellatix.edition.domain.eom

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CnvInfo(
    val isCnvAvailable: Boolean,
    val cnvNavigationText: String,
    val cnvNavigationTitleText: String,
    val cnvNavigationTitleSubText: String,
    val cnvId: String?,
    val cnvOpenText: String = "Open",
    val cnvDate: String? = null,
    val cnvUrl: String,
    val cnvCoverImageUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The Boolean is stored as an int, 1 or 0, and createFromParcel turns any nonzero
            // value back into true.
            writeInt(if (isCnvAvailable) 1 else 0)
            writeString(cnvNavigationText)
            writeString(cnvNavigationTitleText)
            writeString(cnvNavigationTitleSubText)
            writeString(cnvId)
            writeString(cnvOpenText)
            writeString(cnvDate)
            writeString(cnvUrl)
            writeString(cnvCoverImageUrl)
        }
    }

    class Creator : Parcelable.Creator<CnvInfo> {
        /**
         * Reads values by position in constructor parameter order. The !! on the non-null strings
         * throws if the parcel holds a null at that position.
         */
        override fun createFromParcel(parcel: Parcel): CnvInfo =
            CnvInfo(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )

        override fun newArray(size: Int): Array<CnvInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CnvInfo> = Creator()
    }
}
