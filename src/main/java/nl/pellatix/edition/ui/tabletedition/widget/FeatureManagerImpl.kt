/*
 * Reads edition styling from the app resources once, at construction, and exposes it through
 * FeatureManager: fonts, fractions, pixel dimensions, colors and flags. A font resource that is
 * not found becomes null instead of throwing. createEffectDecorators returns two decorators that
 * draw the section navigation indicator bar on a canvas. They use the model's positions, scroll
 * progress and section colors, together with this class's indicatorOffset, indicatorHeight and
 * density. The left one draws the current section's bar, and the right one covers it from the
 * right with the next section's color as scrolling progresses.
 */
package nl.pellatix.edition.ui.tabletedition.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import be.pellatix.android.news.mobilevk.R

import java.util.Locale

import kotlin.math.max
import kotlin.math.min

import nl.pellatix.edition.ui.tabletedition.EditionBindingModel

/**
 * Class that handles various edition-specific issues like loading fonts
 */
internal class FeatureManagerImpl(context: Context, override val locale: Locale) :
    FeatureManager {
    override val wordCountToMakeBoldInDate =
        context.resources.getInteger(R.integer.word_count_to_capitalize_in_date)
    override val primaryFont = getFontSafely(context, R.font.fontPrimary)
    override val secondaryFont = getFontSafely(context, R.font.fontSecondary)
    override val compositeTitleFont = getFontSafely(context, R.font.fontCompositeTitle)
    override val fontSpecialTitle = getFontSafely(context, R.font.fontSpecialTitle)
    override val fontSpecialTitleEffect =
        getFontSafely(context, R.font.fontSpecialTitleEffect)
    /**
     * With base and pbase both 1, a value written as a plain percentage or as a parent percentage
     * gives the same fraction, e.g. 40% gives 0.4.
     */
    val compositeProductionBackgroundOpacity = context.resources.getFraction(
        R.fraction.composite_production_background_opacity,
        1,
        1
    )
    override val lineDecorationOffset = context.resources.getFraction(
        R.fraction.line_decoration_offset,
        1,
        1
    )
    /**
     * getDimension gives these in pixels, as floats, for direct use in canvas coordinates.
     */
    val indicatorHeight = context.resources.getDimension(R.dimen.section_navigation_indicator_height)
    val indicatorOffset = context.resources.getDimension(R.dimen.section_navigation_vertical_offset)
    /**
     * Pixels per dp; subtracting it below stretches each bar one dp further to the left.
     */
    override val density = context.resources.displayMetrics.density

    val defaultColor =
        ResourcesCompat.getColor(context.resources, R.color.default_edition_color, null)
    val diapositiveColor =
        ResourcesCompat.getColor(context.resources, R.color.edition_diapositive_color, null)
    override val capitalizeFirstLetterInDate =
        context.resources.getBoolean(R.bool.capitalize_first_letter_in_date)
    val overrideColorForCompositeTitle =
        context.resources.getBoolean(R.bool.has_override_color_for_composite_title)
    /**
     * Read whatever the flag above says.
     */
    val compositeTitleOverrideColor: Int? =
        ResourcesCompat.getColor(context.resources, R.color.composite_title_override_color, null)

    /**
     * Only NotFoundException is turned into null; any other failure still propagates.
     */
    private fun getFontSafely(context: Context, id: Int): Typeface? =
        try {
            ResourcesCompat.getFont(context, id)
        } catch (nnfe: Resources.NotFoundException) {
            null
        }

    /**
     * Returned in the order left, then right.
     */
    override fun createEffectDecorators(model: EditionBindingModel) =
        arrayListOf<RelativeSwipeEffectDecorator>(LeftDecorator(model), RightDecorator(model))

    override fun toString(): String {
        return "FeatureManager(locale=$locale, wordCountToMakeBoldInDate=$wordCountToMakeBoldInDate, capitalizeFirstLetterInDate=$capitalizeFirstLetterInDate, indicatorHeight=$indicatorHeight, indicatorOffset=$indicatorOffset, compositeProductionBackgroundOpacity=$compositeProductionBackgroundOpacity, primaryFont=$primaryFont, secondaryFont=$secondaryFont, fontSpecialTitle=$fontSpecialTitle, fontSpecialTitleEffect=$fontSpecialTitleEffect, density=$density, defaultColor=$defaultColor, diapositiveColor=$diapositiveColor, overrideColorForCompositeTitle=$overrideColorForCompositeTitle, compositeTitleOverrideColor=$compositeTitleOverrideColor)"
    }

    private inner class LeftDecorator(private val model: EditionBindingModel) :
        RelativeSwipeEffectDecorator() {
        private val paint = Paint()

        override fun drawViewDecorations(canvas: Canvas) = with(paint) {
            val mainViewWidth = canvas.width
            // Indicator positions are fractions of the canvas width: positions 0.25 and 0.5 on a
            // 1000 px canvas at density 2 give a bar from 248 to 500.
            val indicatorLeft = model.leftIndicatorPosition * mainViewWidth - density
            val indicatorRight = model.rightIndicatorPosition * mainViewWidth
            val indicatorBottom = indicatorOffset + indicatorHeight
            // With no left section the bar is drawn black.
            this.color = model.left?.indicatorColor ?: Color.BLACK
            canvas.drawRect(indicatorLeft, indicatorOffset, indicatorRight, indicatorBottom, paint)
        }
    }

    private inner class RightDecorator(private val model: EditionBindingModel) :
        RelativeSwipeEffectDecorator() {
        private val paint = Paint()

        override fun drawViewDecorations(canvas: Canvas): Unit = with(paint) {
            // Nothing is drawn when there is no right section, or at either end of the scroll.
            val right = model.right ?: return
            if (model.scrollProgress <= 0f || model.scrollProgress >= 1f) return
            val viewWidth = canvas.width
            // The start moves left as progress grows: progress 0.25 on 1000 px gives 750.
            val progressIndicatorPosition = (1 - model.scrollProgress) * viewWidth
            val indicatorLeft = model.leftIndicatorPosition * viewWidth - density
            val indicatorRight = model.rightIndicatorPosition * viewWidth

            // Keeps the start inside the bar. With a bar from 248 to 500, position 750 becomes 500
            // (zero width), 400 stays 400, and 100 becomes 248 (full bar).
            val clampedIndicatorPosition = min(max(indicatorLeft, progressIndicatorPosition),
                indicatorRight)

            val indicatorBottom = indicatorOffset + indicatorHeight
            this.color = right.indicatorColor

            canvas.drawRect(
                clampedIndicatorPosition, indicatorOffset, indicatorRight, indicatorBottom, paint
            )
        }
    }
}
