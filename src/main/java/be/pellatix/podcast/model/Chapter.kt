/*
 * Holds one chapter of a clip, with each property bound by Gson to a capitalized JSON key, and
 * carries it between Android components as a Parcel through the companion creator, which also
 * holds a list-diff callback keyed on id.
 */
package be.pellatix.podcast.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class Chapter(
    @SerializedName("Id")
    val id: String = "",
    @SerializedName("Name")
    val name: String,
    @SerializedName("Position")
    val position: String = ""

) : Parcelable {

    /**
     * Writes id, name and position in that order, and createFromParcel reads them back in the same
     * order, so changing one side alone swaps fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Chapter> {

        private val diffCallback = object : DiffUtil.ItemCallback<Chapter>() {
            override fun areItemsTheSame(oldItem: Chapter, newItem: Chapter): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Chapter, newItem: Chapter): Boolean {
                return oldItem.id == newItem.id && oldItem.id == newItem.id
            }

            override fun getChangePayload(oldItem: Chapter, newItem: Chapter): Int? {
                // Returns payload 1 when the ids differ and null when they match.
                return if (oldItem.id != newItem.id) 1 else null
            }
        }

        /**
         * Each readString result is cast to a non-null String, so a null stored for any field
         * makes the cast throw.
         */
        override fun createFromParcel(parcel: Parcel): Chapter {
            return Chapter(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String
            )
        }

        override fun newArray(size: Int): Array<Chapter?> {
            return arrayOfNulls(size)
        }
    }
}
