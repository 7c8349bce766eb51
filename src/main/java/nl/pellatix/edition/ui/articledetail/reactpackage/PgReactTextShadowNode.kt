/*
 * Text shadow node that, on API 23 and 24 only, walks its subtree before each layout and strips
 * soft hyphens from raw text. The companion helper recurses through nested text nodes, and the
 * normal layout then runs on the cleaned text.
 */
package nl.pellatix.edition.ui.articledetail.reactpackage

import android.os.Build
import com.facebook.react.uimanager.NativeViewHierarchyOptimizer
import com.facebook.react.views.text.ReactBaseTextShadowNode
import com.facebook.react.views.text.ReactRawTextShadowNode
import com.facebook.react.views.text.ReactTextShadowNode

class PgReactTextShadowNode : ReactTextShadowNode() {

    // Soft hyphens are only stripped on API 23 and 24
    private val shouldRemoveSoftHyphen: Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.M || Build.VERSION.SDK_INT == Build.VERSION_CODES.N

    override fun onBeforeLayout(nativeViewHierarchyOptimizer: NativeViewHierarchyOptimizer?) {
        if (shouldRemoveSoftHyphen) {
            removeSofthypen(this)
        }

        // Stripping happens before the superclass layout, so the text it measures no longer has
        // soft hyphens.
        super.onBeforeLayout(nativeViewHierarchyOptimizer)
    }

    companion object {
        fun removeSofthypen(node: ReactBaseTextShadowNode) {
            node.run {
                repeat(childCount) {
                    // Raw text leaves are cleaned and nested base text nodes are descended into.
                    // Any other child type is skipped.
                    when (val child = getChildAt(it)) {
                        is ReactRawTextShadowNode -> child.removeSoftHyphens()
                        is ReactBaseTextShadowNode -> removeSofthypen(child)
                    }
                }
            }
        }
    }
}
