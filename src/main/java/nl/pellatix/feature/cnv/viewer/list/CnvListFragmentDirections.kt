/*
 * Describes navigation from the list screen to the PDF loading screen. The companion factory
 * returns a NavDirections object whose action id and argument bundle are consumed by the
 * navigation controller.
 */
package nl.pellatix.feature.cnv.viewer.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.pellatix.domain.cnv.pdf.data.enity.PublicationDate
import nl.pellatix.feature.cnv.viewer.R

class CnvListFragmentDirections private constructor() {
  private data class ActionCnvListFragmentToPdfLoadingFragment(
    val publicationDate: PublicationDate,
    val listAvailable: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_cnvListFragment_to_pdfLoadingFragment

    /**
     * A new bundle is built on each read. PublicationDate is stored as Parcelable if it implements
     * it, otherwise as Serializable, and if it implements neither, the exception is thrown when
     * the arguments are read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PublicationDate::class.java)) {
          result.putParcelable("publicationDate", this.publicationDate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PublicationDate::class.java)) {
          result.putSerializable("publicationDate", this.publicationDate as Serializable)
        } else {
          throw UnsupportedOperationException(PublicationDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("listAvailable", this.listAvailable)
        return result
      }
  }

  companion object {
    /**
     * listAvailable defaults to true. The bundle keys must match the argument names declared for
     * the destination.
     */
    fun actionCnvListFragmentToPdfLoadingFragment(
      publicationDate: PublicationDate,
      listAvailable: Boolean = true,
    ): NavDirections = ActionCnvListFragmentToPdfLoadingFragment(publicationDate, listAvailable)
  }
}
