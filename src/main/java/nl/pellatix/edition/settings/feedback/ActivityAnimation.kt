/*
 * Holds the four animation resource ids for opening and closing an activity as a Parcelable, so
 * one value can travel in an Intent extra. The two presets slide the new screen in from the right
 * or the bottom.
 */
package nl.pellatix.edition.settings.feedback

import android.os.Parcelable
import androidx.annotation.AnimRes
import kotlinx.parcelize.Parcelize
import nl.pellatix.edition.R

@Parcelize
open class ActivityAnimation(
    @AnimRes val openEnter: Int,
    @AnimRes val openExit: Int,
    @AnimRes val closeEnter: Int,
    @AnimRes val closeExit: Int,
) : Parcelable {
    object Horizontal : ActivityAnimation(
        openEnter = R.anim.slide_in_from_right,
        openExit = R.anim.hold_position,
        closeEnter = 0,
        closeExit = R.anim.slide_out_to_right
    )

    object Vertical : ActivityAnimation(
        openEnter = R.anim.slide_in_from_bottom,
        openExit = R.anim.hold_position,
        closeEnter = 0,
        closeExit = R.anim.slide_out_to_bottom,
    )
}
