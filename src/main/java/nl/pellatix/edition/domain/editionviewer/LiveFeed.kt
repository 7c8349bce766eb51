/*
 * Holds an untyped list of feed items plus optional updatedAt text; it can be parsed by a
 * Moshi-generated adapter, parceled, or Java-serialized. Parceling writes the item count, then
 * each item through writeValue, then updatedAt. createFromParcel reads them back in that order.
 */
package nl.pellatix.edition.domain.editionviewer

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LiveFeed(
    val data: List<Any>,
    val updatedAt: String? = null
) : Parcelable, Serializable {

    companion object CREATOR : Parcelable.Creator<LiveFeed> {
        override fun createFromParcel(parcel: Parcel): LiveFeed {
            val data = mutableListOf<Any?>()
            // The count written first sets how many values to read. For example, two items produce
            // count 2, two values, then updatedAt.
            repeat(parcel.readInt()) {
                data.add(parcel.readValue(Any::class.java.classLoader))
            }
            // updatedAt is read only after every item, matching its position at the end in
            // writeToParcel.
            return LiveFeed(data as List<Any>, parcel.readString())
        }

        override fun newArray(size: Int): Array<LiveFeed?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each item must be a type Parcel.writeValue supports, since writeValue throws for types it
     * cannot marshal.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach {
            parcel.writeValue(it)
        }
        parcel.writeString(updatedAt)
    }
}
