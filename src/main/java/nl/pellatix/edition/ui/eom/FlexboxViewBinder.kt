/*
 * Builds Android views from Flexbox layer models. bindView renders each layer of a FlexItem, in
 * list order, into one container. For each layer, renderFlexbox sets the container's background
 * color, adds optional image and gradient background views, then adds a FlexboxLayout configured
 * from the layer's layout and padding and filled with one factory-made child per content item.
 * Views are only ever added, never removed, so later layers and later calls stack on top of
 * whatever the container already holds.
 */
package nl.pellatix.edition.ui.eom

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.common.utils.idleUntilComplete
import nl.pellatix.data.datamodel.eom.FlexItem
import nl.pellatix.data.datamodel.eom.FlexView
import nl.pellatix.data.datamodel.eom.Flexbox
import nl.pellatix.edition.domain.eom.getCurrentColor
import nl.pellatix.edition.util.flexbox.FlexViewFactory

object FlexboxViewBinder {

    /**
     * Converts dp to pixels by multiplying by density and truncating, e.g. 5 dp at density 1.5
     * gives 7.5, applied as 7 px.
     */
    private fun setPaddingDp(
        view: View,
        start: Int,
        top: Int,
        end: Int,
        bottom: Int,
        density: Float
    ) {
        view.setPadding(
            (start * density).toInt(),
            (top * density).toInt(),
            (end * density).toInt(),
            (bottom * density).toInt()
        )
    }

    internal fun renderFlexbox(
        fb: Flexbox,
        container: ViewGroup,
        factory: FlexViewFactory,
        density: Float,
        zipPath: String?
    ) {
        Tolbaaken.log("render flexbox: $fb", level = TolbaakenLogLevel.Debug)

        // Background color, transparent when not set
        fb.backgroundColor?.let {
            // This runs on the same container for every layer, so with several layers the last
            // layer's color, or transparency, is the one that remains.
            container.setBackgroundColor(getCurrentColor(it))
        } ?: run {
            container.setBackgroundColor(ContextCompat.getColor(container.context, android.R.color.transparent))
        }

        // Background: image
        fb.background?.let {
            // Added before the FlexboxLayout, so the content added later is drawn above these
            // background views; the FrameLayout params suit a FrameLayout container.
            val bgView: View = factory.createBackgroundView(container, "image", fb)
            bgView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            container.addView(bgView)
        }
        // Background: gradient
        fb.gradient?.let {
            val bgView: View = factory.createBackgroundView(container, "gradient", fb)
            bgView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            container.addView(bgView)
        }

        val flexboxLayout = FlexboxLayout(container.context).apply {
            configureFlexboxLayout(this, fb, density)
        }

        // Children are added in the model's content order, though the order constraint can still
        // rearrange them in layout; the same params object goes to the factory and to addView.
        for (view in fb.contents) {
            // Apply constraints
            val constraints = createChildLayoutParams(view)
            // Convert the model to a View
            val childView = factory.createView(flexboxLayout, view.type, view, constraints, zipPath)
            // Add the new view
            flexboxLayout.addView(childView, constraints)
        }

        container.addView(flexboxLayout)
    }

    /**
     * Renders every layer of the item into the container inside idleUntilComplete; an empty layer
     * list adds nothing.
     */
    fun bindView(
        container: ViewGroup,
        itemData: FlexItem,
        factory: FlexViewFactory,
        density: Float,
        zipPath: String?
    ) {
        val layers = itemData.layers
        idleUntilComplete {
            layers.forEach {
                renderFlexbox(it, container, factory, density, zipPath)
            }
        }
    }

    /**
     * Starts from WRAP_CONTENT in both directions and copies the model's flex constraints; integer
     * grow and shrink become floats, e.g. grow 1 becomes flexGrow 1.0.
     */
    private fun createChildLayoutParams(child: FlexView): FlexboxLayout.LayoutParams =
        FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            alignSelf = child.constraints.alignSelf
            flexBasisPercent = child.constraints.basisPercent
            flexGrow = child.constraints.grow.toFloat()
            flexShrink = child.constraints.shrink.toFloat()
            order = child.constraints.order
        }

    /**
     * Makes the layout fill its parent both ways, applies the layer's direction, wrap and
     * alignment settings, and converts the model's padding from dp to px.
     */
    private fun configureFlexboxLayout(layout: FlexboxLayout, fb: Flexbox, density: Float) {
        with(layout) {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            alignContent = fb.layout.alignContent
            flexDirection = fb.layout.direction
            flexWrap = fb.layout.wrap
            justifyContent = fb.layout.justifyContent
            alignItems = fb.layout.alignItems
            setPaddingDp(
                this,
                fb.paddingLeft,
                fb.paddingTop,
                fb.paddingRight,
                fb.paddingBottom,
                density
            )
        }
    }
}
