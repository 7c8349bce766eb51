/*
 * Builds the navigation action from the loading screen to the PDF browser, carrying a publication
 * date and a list flag. The companion factory is the only way to get an instance, and it hands
 * back a private data class as plain NavDirections. That class builds its argument Bundle anew on
 * each read of arguments.
 */
package nl.pellatix.feature.cnv.viewer.loading

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.pellatix.domain.cnv.pdf.data.enity.PublicationDate
import nl.pellatix.feature.cnv.viewer.R

class CnvLoadingFragmentDirections private constructor() {
  private data class ActionPdfLoadingFragmentToPdfBrowserFragment(
    val publicationDate: PublicationDate,
    val listAvailable: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_pdfLoadingFragment_to_pdfBrowserFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("listAvailable", this.listAvailable)
        // The type check runs on every read of arguments, not when the action is created, so an
        // unsupported PublicationDate fails only once navigation asks for the arguments.
        if (Parcelable::class.java.isAssignableFrom(PublicationDate::class.java)) {
          result.putParcelable("publicationDate", this.publicationDate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PublicationDate::class.java)) {
          result.putSerializable("publicationDate", this.publicationDate as Serializable)
        } else {
          throw UnsupportedOperationException(PublicationDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionPdfLoadingFragmentToPdfBrowserFragment(publicationDate: PublicationDate,
        listAvailable: Boolean): NavDirections =
        ActionPdfLoadingFragmentToPdfBrowserFragment(publicationDate, listAvailable)
  }
}
