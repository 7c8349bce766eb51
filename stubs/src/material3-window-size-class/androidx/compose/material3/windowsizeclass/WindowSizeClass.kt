// Stand-in for androidx.compose.material3:material3-window-size-class (not served at the versions tried):
// the size classes the app reads (Compact / Medium / Expanded by width and height) and
// calculateWindowSizeClass(activity), from the window's size in dp. Written from the app's callers.
package androidx.compose.material3.windowsizeclass

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@RequiresOptIn(message = "This material3 window-size-class API is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterial3WindowSizeClassApi

@JvmInline
value class WindowWidthSizeClass private constructor(private val value: Int) : Comparable<WindowWidthSizeClass> {
    override operator fun compareTo(other: WindowWidthSizeClass): Int = value.compareTo(other.value)

    override fun toString(): String = "WindowWidthSizeClass." + when (this) {
        Compact -> "Compact"
        Medium -> "Medium"
        else -> "Expanded"
    }

    companion object {
        val Compact = WindowWidthSizeClass(0)
        val Medium = WindowWidthSizeClass(1)
        val Expanded = WindowWidthSizeClass(2)

        /** Width in dp: below 600 Compact, below 840 Medium, else Expanded. */
        fun fromWidthDp(widthDp: Float): WindowWidthSizeClass = when {
            widthDp < 600f -> Compact
            widthDp < 840f -> Medium
            else -> Expanded
        }
    }
}

@JvmInline
value class WindowHeightSizeClass private constructor(private val value: Int) : Comparable<WindowHeightSizeClass> {
    override operator fun compareTo(other: WindowHeightSizeClass): Int = value.compareTo(other.value)

    override fun toString(): String = "WindowHeightSizeClass." + when (this) {
        Compact -> "Compact"
        Medium -> "Medium"
        else -> "Expanded"
    }

    companion object {
        val Compact = WindowHeightSizeClass(0)
        val Medium = WindowHeightSizeClass(1)
        val Expanded = WindowHeightSizeClass(2)

        /** Height in dp: below 480 Compact, below 900 Medium, else Expanded. */
        fun fromHeightDp(heightDp: Float): WindowHeightSizeClass = when {
            heightDp < 480f -> Compact
            heightDp < 900f -> Medium
            else -> Expanded
        }
    }
}

class WindowSizeClass private constructor(
    val widthSizeClass: WindowWidthSizeClass,
    val heightSizeClass: WindowHeightSizeClass,
) {
    override fun equals(other: Any?): Boolean =
        other is WindowSizeClass && other.widthSizeClass == widthSizeClass && other.heightSizeClass == heightSizeClass

    override fun hashCode(): Int = 31 * widthSizeClass.hashCode() + heightSizeClass.hashCode()

    override fun toString(): String = "WindowSizeClass($widthSizeClass, $heightSizeClass)"

    companion object {
        fun calculateFromSize(widthDp: Float, heightDp: Float): WindowSizeClass = WindowSizeClass(
            WindowWidthSizeClass.fromWidthDp(widthDp),
            WindowHeightSizeClass.fromHeightDp(heightDp),
        )
    }
}

/** The size classes of the activity's window, recomputed when the configuration changes. */
@ExperimentalMaterial3WindowSizeClassApi
@Composable
fun calculateWindowSizeClass(activity: Activity): WindowSizeClass {
    val configuration = LocalConfiguration.current
    return WindowSizeClass.calculateFromSize(
        configuration.screenWidthDp.toFloat(),
        configuration.screenHeightDp.toFloat(),
    )
}
