/*
 * A MotionLayout whose transition progress follows the collapse of its parent AppBarLayout. When
 * attached to a window it registers itself as that parent's offset listener, and each offset
 * change is mapped to progress.
 */
package nl.pellatix.edition.ui.eom

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

class EomCollapsibleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val total = appBarLayout?.totalScrollRange?.toFloat()
        // The offset runs from 0 down to -totalScrollRange, so progress runs from 0 to 1; an
        // offset of -150 with a range of 300 gives 0.5, and a zero range gives 0.
        progress = if (total == 0f) 0f else -verticalOffset / total!!
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }
}
