/*
 * Identifies a podcast item by id, PodcastType and source, and writes it to and reads it from an
 * Android Parcel through the CREATOR field.
 */
package be.pellatix.podcast.model

import android.os.Parcel
import android.os.Parcelable

data class PodcastInfo(val id :String?, val type: PodcastType, val source: String?) : Parcelable {

    fun isEmpty(): Boolean {
        // A null or empty id or source counts as empty, and type is not checked.
        return id.isNullOrEmpty() || source.isNullOrEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The enum is written by name and read back with valueOf, in the same id, type, source
        // order.
        parcel.writeString(type.name)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PodcastInfo> {
        override fun createFromParcel(parcel: Parcel): PodcastInfo {
            return PodcastInfo(
                parcel.readString(),
                PodcastType.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PodcastInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val TYPE_PODCAST = "podcast"
        private const val SOURCE_OMNY = "omnystudio"
        @JvmField
        val CREATOR: Parcelable.Creator<PodcastInfo> = Creator()
    }


}
