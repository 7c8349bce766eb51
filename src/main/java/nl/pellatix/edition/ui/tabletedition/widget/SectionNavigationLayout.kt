/*
 * Builds a vertical strip with a top separator line above one horizontal row, in which each
 * section gets an equal-width cell holding its button. setEdition rebuilds everything from an
 * edition's sections. Clicks on a button or its cell reach the handler registered with
 * onSectionClicked. Colour setters change the views that exist at the time; the divider colours
 * are also stored and used again on each rebuild, while text colour is not. In the layout editor,
 * sample sections are shown.
 */
package nl.pellatix.edition.ui.tabletedition.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.StyleRes
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.Section
import be.pellatix.android.news.mobilevk.R

class SectionNavigationLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var sections: List<Section> = ArrayList()
    private val buttonList = ArrayList<SectionNavigationButton>()
    private val separatorList = ArrayList<View>()
    private var dividerColor = 0xFF000000.toInt()
    private var dividerTopColor = 0xFF000000.toInt()
    /**
     * Records whether setDividerColor was ever called, so setData reapplies the divider colour
     * only in that case.
     */
    private var dividerColorSet = false

    private var buttonClickHandler: SectionClickHandler? = null

    private var buttonRow: LinearLayout? = null

    @StyleRes
    private var buttonStyle = R.style.SectionNavigationButton

    /**
     * Runs after the property initialisers above, so init can override buttonStyle, and the
     * edit-mode setData finds the lists already created.
     */
    init {
        init(attrs, R.attr.sectionNavigationStyle)
    }

    /**
     * Removes all children and clears the button and separator lists before rebuilding, so
     * repeated calls don't stack rows. An empty list leaves the layout with no children.
     */
    private fun setData(sections: List<Section>) {
        // The log call only runs when a logger is configured.
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "Sections: $sections", null, TolbaakenLogLevel.Debug)
        }
        this.sections = sections
        removeAllViews()
        buttonList.clear()
        separatorList.clear()

        if (sections.isEmpty()) {
            return
        }

        // This is the only separator ever created, so separatorList holds at most this top line.
        val topSeparator = getSeparator(isVertical = false)
        topSeparator.setBackgroundColor(dividerTopColor)
        separatorList.add(topSeparator)
        addView(topSeparator)

        val rowSectionContainer = LinearLayout(ContextThemeWrapper(context, R.style.SectionNavigation), null, R.style.SectionNavigation)
        rowSectionContainer.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        rowSectionContainer.orientation = HORIZONTAL

        for (section in sections) {
            val layout = RelativeLayout(context)
            layout.gravity = Gravity.CENTER_HORIZONTAL
            // Width 0 with weight 1 splits the row evenly: five sections each get a fifth of the
            // width, whatever their title length.
            layout.layoutParams = LinearLayout.LayoutParams(0, MATCH_PARENT).apply { weight = 1f }

            val button = createButton(section)
            buttonList.add(button)
            layout.addView(button)

            // Clicks on the surrounding cell are forwarded to the button
            layout.onClick(
                block = { button.performClick() }
            )

            rowSectionContainer.addView(layout)
        }
        // Kept for setDividerColor. Before the first non-empty setData, it is null; a divider
        // colour set by then is applied to the new row below.
        buttonRow = rowSectionContainer
        addView(rowSectionContainer)
        // Reapplies the stored colour to the new buttons and row divider; otherwise a rebuild
        // would show them uncoloured.
        if (dividerColorSet) {
            setDividerColor(dividerColor)
        }
    }

    fun onSectionClicked(listener: SectionClickHandler) {
        this.buttonClickHandler = listener
    }

    fun setEdition(edition: Edition?) {
        // A null edition behaves like one without sections and clears the strip.
        setData(edition?.sections ?: ArrayList())
    }

    fun setTextColor(color: Int) {
        // Only affects the current buttons; buttons from a later setEdition take the text colour
        // from their style.
        buttonList.forEach { button -> button.setTextColor(color) }
    }

    fun setDividerTopColor(color: Int) {
        dividerTopColor = color
        separatorList.forEach { separator -> separator.setBackgroundColor(dividerTopColor) }
    }

    fun setDividerColor(color: Int) {
        dividerColor = color
        dividerColorSet = true

        buttonList.forEach { button -> button.setButtonBackgroundColor(dividerColor) }
        // Keeps an existing SimpleDividerDrawable and invalidates the row only when its colour
        // actually changes; a missing or other drawable is replaced by a new one.
        if (buttonRow?.dividerDrawable is SimpleDividerDrawable) {
            (buttonRow?.dividerDrawable as SimpleDividerDrawable).let {
                if (it.color != color) {
                    it.color = color
                    buttonRow?.invalidate()
                }
            }
        } else {
            // The divider width is the display density truncated to an int, e.g. 2 at density 2.0
            // and 1 at density 1.5.
            buttonRow?.dividerDrawable = SimpleDividerDrawable(
                color = color,
                dividerWidth = resources.displayMetrics.density.toInt()
            )
        }
    }

    /**
     * Sizes the line by the top-divider dimension: a horizontal one spans the width at that
     * height, a vertical one spans the height at that width.
     */
    private fun getSeparator(isVertical: Boolean): View {
        val separator = View(context)
        val separatorSize = context.resources.getDimensionPixelSize(R.dimen.section_navigation_top_divider_height)
        separator.layoutParams =
            if (isVertical) {
                LinearLayout.LayoutParams(separatorSize, MATCH_PARENT)
            } else {
                LinearLayout.LayoutParams(MATCH_PARENT, separatorSize)
            }
        return separator
    }

    private fun createButton(section: Section): SectionNavigationButton {
        // The button style is applied both as the context theme and as the default-style argument.
        val button = SectionNavigationButton(
            context = ContextThemeWrapper(context, buttonStyle),
            attrs = null,
            attributeSetId = buttonStyle
        )
        // Long titles are shortened with an ellipsis in the middle.
        button.ellipsize = TextUtils.TruncateAt.MIDDLE
        button.section = section
        button.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT).apply {
            gravity = Gravity.BOTTOM
        }

        button.onClick {
            // Reads the section from the button when it is clicked, so a later reassignment of
            // section is honoured. A null section sends nothing.
            val sectionCopy = it.section
            if (sectionCopy != null) {
                buttonClickHandler?.onSectionClicked(sectionCopy)
            }
        }
        return button
    }

    /**
     * Typed so the block receives the view as its own type, letting createButton read section
     * without a cast.
     */
    private fun <T : View> T.onClick(block: (T) -> Unit) {
        setOnClickListener { block(this) }
    }

    private fun init(attrs: AttributeSet, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(
            /* set = */ attrs,
            /* attrs = */ R.styleable.SectionNavigationLayout,
            /* defStyleAttr = */ defStyle,
            /* defStyleRes = */ R.style.SectionNavigationStyle
        )
        // Reads index 1 of the SectionNavigationLayout styleable as the button style resource,
        // keeping the current default when it is absent.
        buttonStyle = typedArray.getResourceId(1, buttonStyle)

        orientation = VERTICAL

        typedArray.recycle()

        // Only the layout editor preview gets these sample sections.
        if (isInEditMode) {
            sections = arrayListOf(
                createSection("Voorpagina"),
                createSection("Ten eerste"),
                createSection("Economie"),
                createSection("Overige"),
                createSection("V")
            )

            setData(sections)
        }
    }

    /**
     * Builds a sample section with the given title and the other constructor arguments set to null
     * or zero.
     */
    private fun createSection(title: String): Section {
        return Section(
            title,
            null,
            null,
            0,
            null
        )
    }
}
