package nl.pellatix.edition.testing

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What a test sees of an activity's window and how it taps (Compose ui-test is not served here): the
 * texts of the views and of the Compose semantics, and a tap as the node's own click action.
 */
object Screen {

    /**
     * Runs the main looper (its clock too, so frames and animations run) until [done] gives a value, for up to
     * [seconds] of real time (the view models work off the main thread).
     */
    fun <T : Any> waitFor(seconds: Int = 10, done: () -> T?): T? {
        val until = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            done()?.let { return it }
            if (System.currentTimeMillis() > until) return null
            Thread.sleep(50)
        }
    }

    /** Starts the activity [from] starts next (waiting up to [seconds] for its view model's work), as Android would. */
    fun follow(from: Activity, seconds: Int = 10): Activity {
        val next = checkNotNull(waitFor(seconds) { shadowOf(from).nextStartedActivity }) { "${from.javaClass.simpleName} started nothing" }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup().get()
    }

    fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { texts += it }
            node.children.forEach(::semantics)
        }
        walk(activity.window.decorView) { view ->
            if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
        }
        return texts
    }

    /**
     * Taps the clickable node (or the clickable parent of the node) whose text or content description is
     * [text] (ignoring case), else the first that contains it; a node whose click its semantics clear
     * (clearAndSetSemantics) gets a touch at its centre instead; false when none shows.
     */
    fun tap(activity: Activity, text: String): Boolean {
        val exact = mutableListOf<() -> Boolean>()
        val partial = mutableListOf<() -> Boolean>()
        fun labels(node: SemanticsNode) =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        fun find(view: View, node: SemanticsNode) {
            val labels = labels(node)
            if (labels.any { it.contains(text, ignoreCase = true) }) {
                var at: SemanticsNode? = node
                while (at != null && at.config.getOrNull(SemanticsActions.OnClick) == null) at = at.parent
                val click = at?.config?.getOrNull(SemanticsActions.OnClick)?.action
                (if (labels.any { it.equals(text, ignoreCase = true) }) exact else partial)
                    .add { if (click != null) click() else touch(view, node.boundsInRoot.center) }
            }
            node.children.forEach { find(view, it) }
        }
        walk(activity.window.decorView) { view ->
            if (view is RootForTest) find(view, view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is TextView && view.isClickable && view.text.contains(text, ignoreCase = true)) {
                (if (view.text.toString().equals(text, ignoreCase = true)) exact else partial) += { view.performClick() }
            }
        }
        val tapped = (exact.firstOrNull() ?: partial.firstOrNull())?.invoke() == true
        shadowOf(Looper.getMainLooper()).idle()
        return tapped
    }

    /** Taps the node whose test tag is [tag] (its own click action); false when none shows. */
    fun tapTag(activity: Activity, tag: String): Boolean {
        var click: (() -> Boolean)? = null
        fun find(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) click = node.config.getOrNull(SemanticsActions.OnClick)?.action
            node.children.forEach(::find)
        }
        walk(activity.window.decorView) { view -> if (view is RootForTest) find(view.semanticsOwner.unmergedRootSemanticsNode) }
        val tapped = click?.invoke() == true
        shadowOf(Looper.getMainLooper()).idle()
        return tapped
    }

    /**
     * Scrolls the window's scrollable Compose nodes down (a horizontal one, such as a tab row, does not move), as a
     * swipe would, until [text] shows; false if it never does.
     */
    fun scrollTo(activity: Activity, text: String): Boolean {
        repeat(20) {
            if (texts(activity).any { it.equals(text, ignoreCase = true) }) return true
            val scrolls = mutableListOf<(Float, Float) -> Boolean>()
            fun find(node: SemanticsNode) {
                node.config.getOrNull(SemanticsActions.ScrollBy)?.action?.let(scrolls::add)
                node.children.forEach(::find)
            }
            walk(activity.window.decorView) { view -> if (view is RootForTest) find(view.semanticsOwner.unmergedRootSemanticsNode) }
            if (scrolls.isEmpty()) return false
            scrolls.forEach { it(0f, 300f) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return false
    }

    private fun touch(view: View, at: Offset): Boolean {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        return true
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun walk(view: View, visit: (View) -> Unit) {
        if (view.visibility != View.VISIBLE) return
        // Lays out what changed since the last frame, as a drawn frame would (Robolectric draws none).
        if (view is RootForTest) view.measureAndLayoutForTest()
        visit(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), visit)
    }
}
