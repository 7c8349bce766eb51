/*
 * Holds the two navigation arguments of the viewer screen and rebuilds them from a fragment
 * arguments Bundle. fromBundle reads listAvailable and falls back to true when it is absent. It
 * then requires publicationDate to be present and non-null and throws otherwise. The viewer reads
 * both values through navArgs.
 */
package nl.pellatix.feature.cnv.viewer.viewer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.pellatix.domain.cnv.pdf.data.enity.PublicationDate

data class CnvViewerFragmentArgs(
    val publicationDate: PublicationDate,
    val listAvailable: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CnvViewerFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel the custom
            // PublicationDate type.
            bundle.classLoader = CnvViewerFragmentArgs::class.java.classLoader
            val __listAvailable : Boolean
            if (bundle.containsKey("listAvailable")) {
                __listAvailable = bundle.getBoolean("listAvailable")
            } else {
                __listAvailable = true
            }
            val __publicationDate : PublicationDate?
            if (bundle.containsKey("publicationDate")) {
                // The type check runs at runtime: if PublicationDate is neither Parcelable nor
                // Serializable, an UnsupportedOperationException is thrown even when the key is
                // present.
                if (Parcelable::class.java.isAssignableFrom(PublicationDate::class.java) ||
                    Serializable::class.java.isAssignableFrom(PublicationDate::class.java)) {
                    __publicationDate = bundle.get("publicationDate") as PublicationDate?
                } else {
                    throw UnsupportedOperationException(PublicationDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__publicationDate == null) {
                    throw IllegalArgumentException("Argument \"publicationDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"publicationDate\" is missing and does not have an android:defaultValue")
            }
            return CnvViewerFragmentArgs(__publicationDate, __listAvailable)
        }
    }
}
