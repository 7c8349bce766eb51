package nl.pellatix.edition.ui.components.system

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Sets the status bar and navigation bar colors.
 *
 * On Android 15+ (API 35), the decor view's background color is used to paint the areas behind the system bars.
 * Below that, the status bar and navigation bar colors are set on the window directly.
 *
 * @param backgroundColor The color to set for the status bar and background color.
 * @param navigationBarColor The color to set for the navigation bar. If not provided, defaults to [backgroundColor].
 * @param darkMode Whether to use dark mode for the system bars. If true, the system bar icons will be light, otherwise dark.
 */
@Composable
fun ApplySystemBarColors(
    backgroundColor: Color = AppTheme.colors.backgroundPrimary,
    navigationBarColor: Color = backgroundColor,
    darkMode: Boolean = AppTheme.darkMode
) {
    // Walks the context chain, so this is null outside an activity and every later call is
    // skipped.
    val activity = findWindow(LocalContext.current)
    val windowInsetsController = activity?.let { WindowInsetsControllerCompat(it, it.decorView) }
    // Runs after each successful composition, so new colors or mode reach the window on
    // recomposition.
    SideEffect {
        windowInsetsController?.apply {
            // Light appearance means dark icons, hence the negation.
            isAppearanceLightStatusBars = !darkMode
            isAppearanceLightNavigationBars = !darkMode
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Replaces any insets listener already on the decor view; the color is painted when
            // insets are next dispatched.
            activity?.decorView?.setOnApplyWindowInsetsListener { view, insets ->
                view.setBackgroundColor(backgroundColor.toArgb())
                insets
            }
            activity?.decorView?.requestApplyInsets()
        } else {
            activity?.statusBarColor = backgroundColor.toArgb()
            activity?.navigationBarColor = navigationBarColor.toArgb()
        }
    }
}

fun findWindow(context: Context): Window? {
    return when (context) {
        is ComponentActivity -> context.window
        is ContextWrapper -> findWindow(context.baseContext)
        else -> null
    }
}
