// Stand-in for the Melsadex in-read video ad SDK (tv.melsadex.sdk.android, not served). Called members only. A plain
// stand-in: nothing is fetched and no ad is ever shown.
package tv.melsadex.sdk.android.engine.ui.view.viewUtils

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The SDK's base WebView: a plain WebView. */
open class CleanWebview(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    WebView(context, attrs, defStyleAttr)
