/*
 * Groups four animation resource ids, for opening and closing an activity, into a Parcelable
 * value; the nested objects are ready-made sets that slide from the right or the bottom.
 */
package nl.pellatix.edition.ui.menu

import android.os.Parcelable
import androidx.annotation.AnimRes
import kotlinx.parcelize.Parcelize
import nl.pellatix.edition.R

@Parcelize
open class ActivityAnimation(
    @AnimRes val openEnter: Int,
    @AnimRes val openExit: Int,
    @AnimRes val closeEnter: Int,
    @AnimRes val closeExit: Int
) : Parcelable {

    /**
     * Sets closeEnter to 0, which is not a real resource id, while both opening slots and
     * closeExit name animation resources.
     */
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
        closeExit = R.anim.slide_out_to_bottom
    )
}
