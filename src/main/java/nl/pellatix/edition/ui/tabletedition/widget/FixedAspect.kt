package nl.pellatix.edition.ui.tabletedition.widget

import android.view.View

/**
 * The tablet edition's fixed page shape (width over height) and the gutters it leaves beside the
 * page on a wider screen. Written from its callers (FixedAspectRatio, the edition archive, service
 * menu and push settings screens, which keep their menus clear of the right gutter).
 */
private const val FIXED_ASPECT = 4f / 3f

fun getFixedWidth(height: Int): Int = (height * FIXED_ASPECT).toInt()

fun getGutterRight(view: View): Int = maxOf(0, (view.width - getFixedWidth(view.height)) / 2)

@JvmName("getGutterRightOfView")
fun View.getGutterRight(): Int = getGutterRight(this)
