/*
 * On every layout change of the view it is attached to, this listener finds each WebView in it and
 * passes it to the supplied function. The WebView may be the view itself or any of its
 * descendants. Because it runs on each layout pass, webFunc can be called many times for the same
 * WebView.
 */
package be.pellatix.advertising.banner.base

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

class WebViewAttachToWindowListener(
    private val webFunc: (WebView) -> Unit
) : View.OnLayoutChangeListener {

    companion object Factory {
        fun create(webFunc: (WebView) -> Unit) : WebViewAttachToWindowListener = WebViewAttachToWindowListener(webFunc)
    }

    /**
     * Recursively get all children from a view.
     * @param viewGroup The parent view
     * @param children Starting set of children to recursively add
     */
    private fun recursiveGetAllChildrenFromViewGroup(
        viewGroup: ViewGroup,
        children: List<View> = listOf()
    ) : List<View> {
        // The starting children come first, followed by this group's descendants in depth-first
        // pre-order. Recursive calls pass no starting list, so nothing is duplicated.
        val accum = mutableListOf<View>()
        accum.addAll(children)
        for (i in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            accum.add(view)
            if (view is ViewGroup) accum.addAll(recursiveGetAllChildrenFromViewGroup(view))
        }
        return accum
    }

    private fun webViewsFromAd(v: View) : List<WebView> {
        // WebView is itself a ViewGroup, so it must be matched before the ViewGroup branch.
        return when (v) {
            is WebView -> listOf(v)
            is ViewGroup -> {
                recursiveGetAllChildrenFromViewGroup(v).filterIsInstance<WebView>()
            }
            else -> emptyList()
        }
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        webViewsFromAd(v).forEach {
            this.webFunc(it)
        }
    }
}
