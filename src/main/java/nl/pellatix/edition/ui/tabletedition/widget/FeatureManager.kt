package nl.pellatix.edition.ui.tabletedition.widget

import android.graphics.Typeface
import java.util.Locale
import nl.pellatix.edition.ui.tabletedition.EditionBindingModel

/**
 * The edition's look that depends on the build's resources: locale, fonts, date rules and the
 * swipe effect decorators. Written from its implementation (FeatureManagerImpl) and its callers
 * (EditionViewerActivity, EditionBindingModel).
 */
interface FeatureManager {
    val locale: Locale
    val wordCountToMakeBoldInDate: Int
    val primaryFont: Typeface?
    val secondaryFont: Typeface?
    val compositeTitleFont: Typeface?
    val fontSpecialTitle: Typeface?
    val fontSpecialTitleEffect: Typeface?
    val lineDecorationOffset: Float
    val density: Float
    val capitalizeFirstLetterInDate: Boolean

    fun createEffectDecorators(model: EditionBindingModel): ArrayList<RelativeSwipeEffectDecorator>
}
