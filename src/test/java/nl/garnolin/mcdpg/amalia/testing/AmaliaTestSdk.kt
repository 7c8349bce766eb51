package nl.garnolin.mcdpg.amalia.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import nl.garnolin.mcdpg.amalia.testing.AmaliaTestSdk
import nl.garnolin.mcdpg.amalia.testing.AmaliaTestSdk.settle
import nl.garnolin.mcdpg.amalia.testing.AmaliaTestSdk.visibleTexts
import org.robolectric.Shadows.shadowOf

/**
 * The media SDK for Robolectric tests, which the started app installs through its AmaliaConfiguration:
 * lets its player work and reads what a screen shows.
 */
object AmaliaTestSdk {

    /** Runs the main looper and lets the player's threads work until [done], for at most ten seconds. */
    fun settle(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) {
            looper.idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    fun visibleTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::semantics)
        }
        fun walk(view: View) {
            if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }
}
