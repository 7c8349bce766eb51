/*
 * Declares an internal WebView subclass that adds nothing to CleanWebview; the default parameters
 * allow creation from code or XML.
 */
package tv.melsadex.sdk.android.infeed

import android.content.Context
import android.util.AttributeSet

import tv.melsadex.sdk.android.engine.ui.view.viewUtils.CleanWebview

internal class JsTrackerWebView
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CleanWebview(context, attrs, defStyleAttr)
