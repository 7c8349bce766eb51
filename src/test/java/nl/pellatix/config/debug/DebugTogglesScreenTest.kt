/*
 * Composes the developer screen in a Robolectric activity over a ConfigProvider with one toggle
 * overridden, then reads the composed semantics tree instead of the views. shown walks that tree
 * depth-first and builds one flat list in which each node's texts come first, then its switch
 * state. stateAfter uses the list's order to pair a label with the first switch state after it.
 * findRoot locates the Compose root inside the activity's view hierarchy.
 */
package nl.pellatix.config.debug

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.config.core.data.provider.FirebaseRemoteConfigManager
import nl.pellatix.config.di.ConfigModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Developer menu: the toggle list shows each feature toggle from the config, a debug override included. */
@RunWith(AndroidJUnit4::class)
class DebugTogglesScreenTest {

    @Test
    fun listsTheTogglesWithTheirStateFromConfig() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val prefs = ConfigModule.provideBookmarkPreferences(activity)
        val configProvider = ConfigProvider(FirebaseRemoteConfigManager(ConfigModule.provideFirebaseRemoteConfig(), prefs, isReleaseBuild = false))
        // Set before setContent, so the screen's first composition already sees the override.
        configProvider.overrideConfig(configProvider.articleImageCarousel.configName, false)

        activity.setContent { DebugDeveloperScreen(DebugViewModel(configProvider)) }
        // Runs pending main-thread work so composition has finished before the tree is read.
        ShadowLooper.idleMainLooper()

        val shown = shown(activity.window.decorView)
        assertEquals(ToggleableState.Off, shown.stateAfter(configProvider.articleImageCarousel.name))
        assertEquals(ToggleableState.On, shown.stateAfter(configProvider.inAppReview.name))
        assertTrue("inAppReviewEnabled" in shown)
    }

    /** The texts and switch states on screen, in order. */
    private fun shown(view: View): List<Any> {
        // Fails with a NullPointerException if no Compose root is attached to the window.
        val root = findRoot(view)!!
        val found = mutableListOf<Any>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text }
            node.config.getOrNull(SemanticsProperties.ToggleableState)?.let { found += it }
            node.children.forEach(::walk)
        }
        // The unmerged tree keeps each text and switch state on its own node, in tree order.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    /**
     * For ["Carousel", Off, "Review", On], stateAfter("Review") drops two entries and returns On.
     * A missing text gives indexOf -1, and drop(-1) throws IllegalArgumentException.
     */
    private fun List<Any>.stateAfter(text: String): ToggleableState =
        drop(indexOf(text)).filterIsInstance<ToggleableState>().first()

    private fun findRoot(view: View): RootForTest? {
        // Depth-first search that returns the first RootForTest found, or null when the subtree
        // has none.
        if (view is RootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
