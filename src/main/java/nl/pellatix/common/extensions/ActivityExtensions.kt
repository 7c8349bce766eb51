package nl.pellatix.common.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import nl.pellatix.common.AppFeature

/**
 * Colours the status bar and picks dark icons on a light colour, light icons on a dark one.
 */
fun Window.colorizeStatusBar(@ColorInt color: Int) {
    @Suppress("DEPRECATION")
    statusBarColor = color
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars =
        Color.luminance(color) > 0.5f
}

/** Live news reads in portrait; the digital edition follows the device. */
fun Activity.lockOrientationForFeature(feature: AppFeature) {
    requestedOrientation = feature.conditional(
        live = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
        edition = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
    )
}

/** Hides the soft keyboard of this activity. */
fun Activity.closeKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.isKeyboardVisible(): Boolean =
    ViewCompat.getRootWindowInsets(window.decorView)?.isVisible(WindowInsetsCompat.Type.ime()) == true

/** Height of the system status bar in pixels, 0 where the system defines none. */
fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/** Reads [attrs] from the current theme and recycles the array after [block]. */
fun <T> Context.useStyledAttributes(attrs: IntArray, block: (TypedArray) -> T): T {
    val typedArray = obtainStyledAttributes(attrs)
    try {
        return block(typedArray)
    } finally {
        typedArray.recycle()
    }
}

/** Runs [onBack] instead of the default back handling while this activity lives. */
fun ComponentActivity.onBackPressedCallback(onBack: () -> Unit) {
    onBackPressedDispatcher.addCallback(this) { onBack() }
}

/** Runs [onBack] instead of the default back handling while this fragment lives (its one caller adds it in onCreate, before the view). */
fun Fragment.addOnBackPressCallback(onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(this) { onBack() }
}
