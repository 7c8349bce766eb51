/*
 * Renders an Empty state with a simple label, followed by a themed Text, in one Compose content
 * under Robolectric. It then reads the texts back from the Compose semantics tree and expects
 * both, the label first.
 */
package nl.pellatix.ui.compose

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class StateViewsTest {

    @Test
    fun emptyStateShowsItsLabelInTheBrandTheme() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Empty(label = simpleLabel("Zoek in alle artikelen", AppTheme.typography.feedExtras.sectionTitle))
            Text("Kop", style = AppTheme.typography.columnTeaser.title, color = AppTheme.colors.textPrimary)
        }
        // Runs the main looper's pending tasks so composition has finished before the semantics
        // tree is read.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("Zoek in alle artikelen", "Kop"), texts(activity.window.decorView))
    }

    /**
     * Walks the unmerged tree depth first, taking a node's own texts before its children's, so the
     * list keeps composition order. With no Compose root under the view it returns an empty list,
     * and the assertion then fails on the content.
     */
    private fun texts(view: View): List<String> {
        val root = findRoot(view) ?: return emptyList()
        val found = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    /**
     * Searches depth first from the decor view for the first view that is a RootForTest; returns
     * null when there is none.
     */
    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
