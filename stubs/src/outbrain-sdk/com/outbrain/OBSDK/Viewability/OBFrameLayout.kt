// Stand-in for the Outbrain Android SDK (com.outbrain.OBSDK, not served). Called members only. A plain stand-in:
// it fetches nothing, and every recommendations request answers with an empty list (no fill).
package com.outbrain.OBSDK.Viewability

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class OBFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
