/*
 * A RecyclerView that follows each layout request with one posted layout and onLayout pass at its
 * current bounds.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class RNFriendlyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var requestedLayout = false

    override fun requestLayout() {
        super.requestLayout()

        // The flag merges requests made before the posted runnable runs into one pass. It is
        // cleared first, so requests made during that pass can post again.
        if (!requestedLayout) {
            requestedLayout = true
            post {
                requestedLayout = false
                layout(left, top, right, bottom)
                onLayout(false, left, top, right, bottom)
            }
        }
    }
}
