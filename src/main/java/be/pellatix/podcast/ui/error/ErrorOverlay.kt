/*
 * A ConstraintLayout overlay that inflates error_overlay and shows a title and description set by
 * callers. It consumes every touch, so views beneath it don't react. At construction it reads a
 * target_id resource reference from its XML attributes.
 */
package be.pellatix.podcast.ui.error

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import be.pellatix.podcast.R

internal class ErrorOverlay(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView

    private val descriptionView: TextView

    private var targetRef = 0

    /**
     * Chains to the primary constructor with null attrs and style 0, so the view can be built in
     * code or inflated from XML.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        inflate(context, R.layout.error_overlay, this)
        // The !! throws during construction if the inflated layout lacks these ids.
        titleView = findViewById(R.id.error_title)!!
        descriptionView = findViewById(R.id.error_description)!!
        applyAttrs(context, attrs)
    }

    @Suppress("SameParameterValue")
    private fun applyAttrs(context: Context?, attrs: AttributeSet?) {
        context?.theme?.obtainStyledAttributes(attrs, R.styleable.ErrorOverlay, 0, 0).use {
            // With no context, theme or attribute, targetRef stays 0.
            targetRef = it?.getResourceId(R.styleable.ErrorOverlay_target_id, 0) ?: 0
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val rootView = rootView
        val findViewById = rootView.findViewById<View>(targetRef)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    fun setErrorTitle(title: String) {
        titleView.text = title
    }

    fun setErrorDescription(description: String) {
        descriptionView.text = description
    }

    /**
     * Returning true marks every touch as handled, so it goes no further down the view hierarchy.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }
}
