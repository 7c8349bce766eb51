/*
 * Describes one archived edition that can be built from JSON through a Moshi-generated adapter,
 * passed between Android components as a Parcelable, or written with Java serialization.
 * toResource turns it into an EditionResourceLocator for its zip. Parcel reading and writing are a
 * matched pair: both handle the eight constructor fields in the same order.
 */
package nl.pellatix.edition.domain.editionviewer

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date
import nl.pellatix.edition.repositories.article.EditionResourceLocator

@JsonClass(generateAdapter = true)
data class EditionArchiveItem(
    val id: String,
    val title: String?,
    val url: String,
    val assetBundleUrl: String,
    val publicationTime: Date,
    val storagePath: String,
    val issueDate: Date,
    val titleOverride: String? = null
) : Parcelable, Serializable {

    /**
     * Android finds the parcel factory through the static field that Kotlin creates for a
     * companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<EditionArchiveItem> {
        /**
         * The !! calls throw if the parcel holds null for id, url, assetBundleUrl or storagePath.
         * Only title and titleOverride may come back null, and the dates are read as Serializable
         * and cast back to Date.
         */
        override fun createFromParcel(parcel: Parcel): EditionArchiveItem =
            EditionArchiveItem(
                id = parcel.readString()!!,
                title = parcel.readString(),
                url = parcel.readString()!!,
                assetBundleUrl = parcel.readString()!!,
                publicationTime = parcel.readSerializable() as Date,
                storagePath = parcel.readString()!!,
                issueDate = parcel.readSerializable() as Date,
                titleOverride = parcel.readString()
            )

        override fun newArray(size: Int): Array<EditionArchiveItem?> = arrayOfNulls(size)
    }

    /**
     * Passes this item and the given root to EditionResourceLocator.ofEditionZip through
     * createDescriptor.
     */
    fun toResource(storageRoot: EditionResourceLocator.StorageRoot): EditionResourceLocator =
        createDescriptor(storageRoot)

    private fun createDescriptor(storageRoot: EditionResourceLocator.StorageRoot) =
        EditionResourceLocator.ofEditionZip(storageRoot, this)

    override fun describeContents() = 0

    /**
     * The order must match createFromParcel field for field, so any new field goes at the same
     * position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(assetBundleUrl)
        parcel.writeSerializable(publicationTime)
        parcel.writeString(storagePath)
        parcel.writeSerializable(issueDate)
        parcel.writeString(titleOverride)
    }
}
