/*
 * A star rating bar configured from a style map. Construction reads the star count and the
 * unselected and selected star drawables from the map, sizes the bar, and installs a tiled layered
 * drawable. It then attaches an accessibility delegate. Both that delegate and the
 * sendAccessibilityEvent override turn the whole-star rating into an entry of a string-array
 * resource, so screen readers hear a label for the chosen star.
 */
package com.lorrovia.sdk.ubform.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.lorrovia.sdk.ubform.R
import java.util.HashMap

@SuppressLint("ClickableViewAccessibility")
internal class UbRatingBar(
    context: Context,
    defStyle: HashMap<String, Any>,
    defStyleAttr: Int = 0
) : AppCompatRatingBar(context, null, defStyleAttr) {

    /**
     * The default of 5 is replaced in init by the map's "numStars" value, which also sets max and
     * numStars and is read again in announcements.
     */
    var numberOfStars = 5

    /**
     * Wrap-content parameters that init assigns as the view's own layoutParams.
     */
    val ratingBarlayoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * Loaded on first accessibility use. Entry n-1 labels a rating of n stars, so a rating of 3
     * reads entry 2.
     */
    private val starLabels by lazy {
        resources.getStringArray(R.array.ub_element_mood_stars)
    }

    /**
     * Runs during construction, so the map must already hold "numStars", "unselectStarDrawable"
     * and "selectStarDrawable".
     */
    init {
        init(defStyle)
    }

    /**
     * setup ratingBar image and layout
     */
    fun init(defStyle: HashMap<String, Any>) {
        // Each cast throws if its key is missing or holds another type.
        numberOfStars = defStyle["numStars"] as Int
        val unselectDrawable = defStyle["unselectStarDrawable"] as Drawable
        val selectDrawable = defStyle["selectStarDrawable"] as Drawable
        // set Layout parameters.
        layoutParams = ratingBarlayoutParams
        // set rating step size.
        stepSize = 1f
        // set maximum Rating.
        max = numberOfStars
        // set the number of stars to be displayed.
        numStars = numberOfStars
        // set the images for unselected and selected stars.
        setProgressDrawable(unselectDrawable, selectDrawable)
        // Not an indicator, so the user can change the rating by touch.
        setIsIndicator(false)

        // Called last, after numStars is set, so the delegate describes the bar as configured.
        initializeAccessibility()
    }

    fun initializeAccessibility() {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {

            override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onPopulateAccessibilityEvent(host, event)
            }

            override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onInitializeAccessibilityEvent(host, event)
            }

            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Whole stars only: a rating of 3.0 gives starLabels[2], while 0 gives "0 star.".
                if (rating > 0) {
                    info.stateDescription = starLabels[rating.toInt() - 1]
                } else {
                    info.stateDescription = rating.toInt().toString() + " star."
                }
            }
        })
    }

    /**
     * Both drawables must be BitmapDrawable on API 31 and above, because their bitmaps are cast
     * out there.
     */
    fun setProgressDrawable(unselectDrawable: Drawable, selectDrawable: Drawable) {
        // sets the drawable for indeterminate mode.
        indeterminateDrawable = unselectDrawable
        // sets the drawable for progress mode.
        progressDrawable = selectDrawable
        // From here on, the local val named progressDrawable shadows the view property assigned
        // just above.
        val layerDrawable = resources.getDrawable(R.drawable.ub_star_bar) as LayerDrawable
        // Sets the drawables (in resource folder) for the android:id/background layer.
        val backgroundDrawable = layerDrawable
            .findDrawableByLayerId(android.R.id.background) as BitmapDrawable
        // Sets the drawables (in resource folder) for the android:id/secondaryProgress layer.
        val secondaryProgressDrawable = layerDrawable
            .findDrawableByLayerId(android.R.id.secondaryProgress) as BitmapDrawable
        // Sets the drawables (in resource folder) for the android:id/progress layer.
        val progressDrawable = layerDrawable
            .findDrawableByLayerId(android.R.id.progress) as BitmapDrawable

        // On API 31+ the passed bitmaps replace the layer images. Below that, only their color
        // filters are copied onto the resource's own bitmaps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            backgroundDrawable.bitmap = (unselectDrawable as BitmapDrawable).bitmap
            secondaryProgressDrawable.bitmap = (unselectDrawable).bitmap
            progressDrawable.bitmap = (selectDrawable as BitmapDrawable).bitmap
        } else {
            backgroundDrawable.setColorFilter(unselectDrawable.colorFilter)
            secondaryProgressDrawable.setColorFilter(unselectDrawable.colorFilter)
            progressDrawable.setColorFilter(selectDrawable.colorFilter)
        }
        // Replaces the drawables assigned at the top of this method with the layered drawable,
        // tiled so the bitmap repeats once per star.
        setIndeterminateDrawableTiled(layerDrawable)
        setProgressDrawableTiled(layerDrawable)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        return super.dispatchPopulateAccessibilityEvent(event)
    }

    override fun sendAccessibilityEvent(eventType: Int) {
        super.sendAccessibilityEvent(eventType)
        // A rating of 0 yields a blank label. Otherwise, for example, a rating of 2 reads
        // starLabels[1].
        val starLabel = if (rating > 0) starLabels[rating.toInt() - 1] else " "
        // Only clicks and accessibility focus announce the star count followed by the label.
        if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED || eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            announceForAccessibility("${context.getString(R.string.ub_element_mood_select_rating, numberOfStars)}. $starLabel.")
        }
    }
}
