/*
 * A button that shows a section's title, capitalised with the first letter upper case and the rest
 * lower case, and tints its background with a colour filter. Assigning section sets the text, and
 * a null section leaves the current text unchanged.
 */
package nl.pellatix.edition.ui.tabletedition.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import java.util.Locale
import nl.pellatix.data.datamodel.Section

class SectionNavigationButton(context: Context, attrs: AttributeSet?, attributeSetId: Int) : AppCompatButton(context, attrs, attributeSetId) {

    var section: Section? = null
        set(value) {
            field = value
            initSection(value)
        }

    private fun initSection(section: Section?) {
        if (section == null) {
            return
        }

        text = section.navigationTitle ?: section.title

        if (text.isNotEmpty()) {
            // Example: "ECONOMIE" or "economie" both become "Economie". Locale.ROOT keeps case
            // mapping independent of the device language.
            val firstLetter = text.toString().substring(0, 1).uppercase(Locale.ROOT)
            val postFirstLetters = text.subSequence(1, text.length).toString().lowercase(Locale.ROOT)
            text = firstLetter + postFirstLetters
        }
    }

    fun setButtonBackgroundColor(@ColorInt color: Int) {
        // SRC_ATOP paints the colour over the background's opaque pixels only. Without a
        // background drawable this does nothing.
        background?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
    }
}
