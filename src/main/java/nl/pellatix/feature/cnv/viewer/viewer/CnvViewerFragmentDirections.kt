/*
 * Exposes the single navigation action from the viewer to the list screen; the private constructor
 * leaves the companion factory as the only entry point.
 */
package nl.pellatix.feature.cnv.viewer.viewer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.pellatix.feature.cnv.viewer.R

class CnvViewerFragmentDirections private constructor() {
  companion object {
    public fun actionPdfBrowserFragmentToCnvListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pdfBrowserFragment_to_cnvListFragment)
  }
}
