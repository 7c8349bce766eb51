// Stand-in for Anko's view property helpers (org.jetbrains.anko, anko-sdk; not served): the one the older View
// bottom bar (ui/view/shared/bottomnav BottomBarItemAdapter) sets, a TextView's text by string resource.
package org.jetbrains.anko

import android.widget.TextView

/** Write-only, as in Anko: reading it throws. */
var TextView.textResource: Int
    get() = throw UnsupportedOperationException("textResource has no getter")
    set(value) = setText(value)
