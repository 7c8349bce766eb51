/*
 * Holds the loading screen's navigation arguments and rebuilds them from a Bundle. publicationDate
 * is required and must be non-null, and listAvailable defaults to true when absent.
 */
package nl.pellatix.feature.cnv.viewer.loading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import nl.pellatix.domain.cnv.pdf.data.enity.PublicationDate
import java.io.Serializable

data class CnvLoadingFragmentArgs(
    val publicationDate: PublicationDate,
    val listAvailable: Boolean = true
) : NavArgs {

    @Suppress("CHECK")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CnvLoadingFragmentArgs {
            // Setting the class loader lets the stored PublicationDate object be read back with
            // this app's classes.
            bundle.classLoader =
                CnvLoadingFragmentArgs::class.java.classLoader
            val __publicationDate: PublicationDate?
            if (bundle.containsKey("publicationDate")) {
                // PublicationDate must implement Parcelable or Serializable, otherwise an
                // UnsupportedOperationException is thrown instead of casting.
                if (Parcelable::class.java.isAssignableFrom(PublicationDate::class.java) ||
                    Serializable::class.java.isAssignableFrom(PublicationDate::class.java)
                // all serializable and parcelables can be deserialized with safe-args
                ) {
                    @Suppress("CHECK")
                    __publicationDate =
                        bundle.get("publicationDate") as PublicationDate?
                } else {
                    throw UnsupportedOperationException(
                        PublicationDate::class.java.name
                                + " must implement Parcelable or Serializable or must"
                                + " be an Enum."
                    )
                }
                // A key that is present but holds null fails here, while a missing key fails with
                // a different IllegalArgumentException below.
                if (__publicationDate == null) {
                    throw IllegalArgumentException(
                        "Argument \"publicationDate\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"publicationDate\" is missing and does not have an android:defaultValue"
                )
            }
            // A bundle without this key yields true, matching the constructor default, so
            // listAvailable is never left unset.
            val listAvailable: Boolean = if (bundle.containsKey("listAvailable")) {
                bundle.getBoolean("listAvailable")
            } else {
                true
            }
            return CnvLoadingFragmentArgs(
                __publicationDate,
                listAvailable
            )
        }
    }
}
