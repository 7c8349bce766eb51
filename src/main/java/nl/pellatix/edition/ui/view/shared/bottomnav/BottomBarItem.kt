/*
 * Immutable description of one bottom-bar tab: view id, label string, Lottie raw animation and the
 * fragment class it shows.
 */
package nl.pellatix.edition.ui.view.shared.bottomnav

import androidx.annotation.IdRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import kotlin.reflect.KClass

data class BottomBarItem (
    @IdRes
    val viewId: Int,

    @StringRes
    val labelResourceId: Int,

    @RawRes
    val animationRes: Int,
    val fragmentClass: KClass<out Fragment>
)
