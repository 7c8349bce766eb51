/*
 * Builds the observable state that a data-bound tablet edition viewer reads to draw a two-page
 * spread, its styled header titles and a section progress indicator. Setting both edition and
 * editionWithCurrentPage rebuilds a flat list of PageProperties, one per page across all sections.
 * It then picks the left and right pages and recomputes the indicator. Swipe callbacks from the
 * attached SwipeEffectHandler move left, right, scrollProgress and the indicator positions. Each
 * bindable setter calls notifyPropertyChanged so bound views refresh, and most skip the
 * notification when the value is unchanged.
 */
package nl.pellatix.edition.ui.tabletedition

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import be.pellatix.android.news.mobilevk.BR
import com.q42.tolbaaken.Tolbaaken
import java.util.Date
import java.util.Locale
import kotlin.math.min
import nl.pellatix.common.extensions.setStyleSpanOnFirstWords
import nl.pellatix.common.extensions.toBundle
import nl.pellatix.data.datamodel.Edition
import nl.pellatix.data.datamodel.Page
import nl.pellatix.edition.domain.editionviewer.PageRenderingDefinition
import nl.pellatix.edition.domain.editionviewer.PageRenderingDefinition.HeaderDecoration.LineDecoration
import nl.pellatix.edition.domain.editionviewer.PageRenderingDefinition.Title
import nl.pellatix.edition.domain.editionviewer.PageRenderingDefinition.TitleEffect.AmpersandEffect
import nl.pellatix.edition.domain.editionviewer.PageRenderingDefinition.TitleEffect.TypefaceEffect
import nl.pellatix.data.datamodel.Section
import nl.pellatix.data.datamodel.TopBarHeight
import nl.pellatix.edition.domain.editionviewer.EditionWithCurrentPage
import nl.pellatix.edition.repositories.article.storagePathPrefix
import nl.pellatix.edition.ui.tabletedition.widget.CustomTypefaceSpan
import nl.pellatix.edition.ui.tabletedition.widget.EditionPageView
import nl.pellatix.edition.ui.tabletedition.widget.FeatureManager
import nl.pellatix.edition.ui.tabletedition.widget.RelativeSwipeEffectDecorator
import nl.pellatix.edition.ui.tabletedition.widget.SwipeEffect
import nl.pellatix.edition.ui.tabletedition.widget.SwipeEffectHandler
import nl.pellatix.edition.util.flexbox.ExtendableFlexViewFactory
import nl.pellatix.edition.util.flexbox.FlexViewFactory
import nl.pellatix.edition.util.flexbox.FlexboxHelper
import nl.pellatix.edition.util.flexbox.TextStyleParser

/**
 * View model implementing SwipeEffect, so a SwipeEffectHandler can push swipe progress into it; a
 * null parser means no default flex view types get registered.
 */
class EditionBindingModel(
    private val featureManager: FeatureManager,
    parser: TextStyleParser?
) : BaseObservable(), SwipeEffect {
    private val factory: FlexViewFactory
    private val rootUrl = "balcony-native"
    /**
     * Flat, zero-based list of every page in section order, rebuilt by afterEditionChange;
     * absolute page numbers from swipes index into it.
     */
    private val pages: ArrayList<PageProperties> = ArrayList()
    private var currentItem = 0

    /**
     * Changing the edition also forwards it to the current swipe handler before the page list is
     * rebuilt.
     */
    @Bindable
    var edition: Edition? = null
        set(newValue) {
            if (field != newValue) {
                field = newValue
                swipeEffectHandler?.setEdition(newValue)

                afterEditionChange()
                notifyPropertyChanged(BR.edition)
            }
        }

    /**
     * Carries the archive item and active page; afterEditionChange needs both this and edition, so
     * the page list is only rebuilt once both are set.
     */
    @Bindable
    var editionWithCurrentPage: EditionWithCurrentPage? = null
        set(newValue) {
            if (field != newValue) {
                field = newValue
                afterEditionChange()

                notifyPropertyChanged(BR.editionWithCurrentPage)
            }
        }

    @Bindable
    var localBaseFolderPath: String? = null
        set(newValue) {
            if (field != newValue) {
                field = newValue
                notifyPropertyChanged(BR.localBaseFolderPath)
            }
        }

    /**
     * Assigning a non-null page recomputes the left teaser flag before the field changes, and the
     * paywall hides it; assigning null leaves the previous flag as it was.
     */
    @Bindable
    var left: PageProperties? = null
        set(newValue) {
            if (field != newValue) {
                if (newValue != null) {
                    reactNativeBalconyTeaserLeftVisible = newValue.hasTeaser && !showingPaywall
                }
                field = newValue
                notifyPropertyChanged(BR.left)
            }
        }

    /**
     * Same as left, but drives the right teaser flag.
     */
    @Bindable
    var right: PageProperties? = null
        set(newValue) {
            if (field != newValue) {
                if (newValue != null) {
                    reactNativeBalconyTeaserRightVisible = newValue.hasTeaser && !showingPaywall
                }
                field = newValue
                notifyPropertyChanged(BR.right)
            }
        }

    /**
     * True when the current transition has no mask, which updateToPage derives from the swipe's
     * useMask.
     */
    @Bindable
    var justScroll = false
        set(newValue) {
            if (field != newValue) {
                field = newValue
                notifyPropertyChanged(BR.justScroll)
            }
        }
    @Bindable
    var scrollProgress = 0.0f
        set(newValue) {
            if (field != newValue) {
                field = newValue
                notifyPropertyChanged(BR.scrollProgress)
            }
        }

    @Bindable
    var editionBasePath: String? = null
        set(newValue) {
            if (field != newValue) {
                field = newValue
                notifyPropertyChanged(BR.editionBasePath)
            }
        }

    /**
     * Unlike most properties here, this setter has no equality guard, so every assignment notifies
     * bound views.
     */
    @Bindable
    var reactNativeBalconyTeaserLeftVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.reactNativeBalconyTeaserLeftVisible)
        }

    @Bindable
    var reactNativeBalconyTeaserRightVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.reactNativeBalconyTeaserRightVisible)
        }

    /**
     * Toggling the paywall recomputes both teaser flags from the current pages, e.g. a left page
     * with a teaser shows its teaser only while this is false.
     */
    @Bindable
    var showingPaywall: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                reactNativeBalconyTeaserLeftVisible = left?.hasTeaser == true && !value
                reactNativeBalconyTeaserRightVisible = right?.hasTeaser == true && !value
                notifyPropertyChanged(BR.showingPaywall)
            }
        }

    /**
     * Fraction from 0 to 1 along the indicator where the highlighted range starts; written by
     * calculateIndicatorPositions.
     */
    @Bindable
    var leftIndicatorPosition: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.leftIndicatorPosition)
            }
        }

    /**
     * End of the highlighted range as a fraction of the indicator; only this class may write it.
     */
    @Bindable
    var rightIndicatorPosition: Float = 0f
        private set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.rightIndicatorPosition)
            }
        }

    /**
     * Decorators created by the feature manager with this model as their source; they are
     * invalidated whenever the indicator positions change.
     */
    val effectDecorators: ArrayList<RelativeSwipeEffectDecorator>

    init {
        // The factory is built around rootUrl; default types are registered on it only when a
        // parser was supplied.
        val extendableFactory = ExtendableFlexViewFactory(rootUrl)
        if (parser != null) {
            FlexboxHelper.registerDefaultTypes(extendableFactory, parser)
        }

        factory = extendableFactory
        effectDecorators = featureManager.createEffectDecorators(this)
    }

    /**
     * Called from both the edition and editionWithCurrentPage setters; with no edition it clears
     * left and right, and with an edition but no archive item it empties pages and returns without
     * updating anything else.
     */
    private fun afterEditionChange() {
        edition?.let { newEdition ->
            pages.clear()
            val archiveItem = editionWithCurrentPage?.editionArchiveItem ?: return@let
            // Counter runs across all sections, so page numbers in screen names are absolute: the
            // third page of the edition overall becomes pagina_3 however the sections split.
            var i = 0
            newEdition.sections?.forEach { sec ->
                sec.pages?.forEach { page ->
                    val info = createPageInfo(page, sec, newEdition, archiveItem.storagePathPrefix(), i++)
                    pages.add(info)
                }
            }

            Tolbaaken.log(message = "date; locale: ${featureManager.locale}")
            Tolbaaken.log(message = "date; issue date: ${newEdition.issueDate}")

            // The base folder is set before the pages are chosen, and editionBasePath only after
            // the indicator update.
            localBaseFolderPath = archiveItem.storagePathPrefix()
            editionWithCurrentPage?.let {
                // Shows the active page on the left and the next one on the right, unmasked, with
                // zero scroll progress.
                updateToPage(it.activePage, it.activePage + 1, false, 0f)
            }
            updateIndicatorPositionAfterEditionChange(newEdition)
            editionBasePath = archiveItem.storagePathPrefix()

        } ?: run {
            right = null
            left = null
        }

    }

    /**
     * Produces the properties for one page, with a screen name made of the formatted issue date
     * followed by /home/pagina_ and the one-based pageCounter.
     */
    private fun createPageInfo(
        page: Page,
        sec: Section,
        newEdition: Edition,
        basePath: String,
        pageCounter: Int
    ): PageProperties {

        Tolbaaken.log(message = "init page with renderingDefinition: ${page.renderingDefinition}")
        // The formatter is shared through EditionPageView, so it is locked while formatting.
        val issueFormatted = synchronized(EditionPageView.dateFormat) {
            EditionPageView.dateFormat.format(Date(newEdition.issueDate))
        }

        return ServerSidePageProperties(
            page.renderingDefinition,
            sec.topBar?.teaser,
            sec.topBar?.balcony,
            featureManager,
            basePath,
            "$issueFormatted/home/pagina_${pageCounter + 1}"
        )
    }

    /**
     * Resolves every color, flag and styled title of a page once, at construction. Property
     * initializers run top to bottom, so fullTitle must stay below title and compositeTitle.
     * hasTeaser is true when either the header or the balcony teaser is present, but only the
     * header teaser feeds teaserData.
     */
    class ServerSidePageProperties(
        private val pageRenderingDefinition: PageRenderingDefinition,
        headerTeaser: Any?,
        private val balconyTeaser: Any?,
        private val fm: FeatureManager,
        override val storagePathPrefix: String,
        override val editionScreenName: String
    ) : PageProperties {
        val compositeTitleWithPrimaryFont = resolveCompositeTitle(pageRenderingDefinition, fm.primaryFont)
        val compositeTitle = resolveCompositeTitle(pageRenderingDefinition)
        val compositeTitleWithCustomFont = resolveCompositeTitle(pageRenderingDefinition, fm.compositeTitleFont)
        val titleDecorated = resolveTitleWithDecoration(pageRenderingDefinition)
        val title = resolveTitle(pageRenderingDefinition)
        override val menuItemTextColor = pageRenderingDefinition.header.menu.itemTextColor
        override val topBackgroundColor = pageRenderingDefinition.header.backgroundColor
        override val topDividerVisible = pageRenderingDefinition.header.divider.visible
        override val bottomTextColor = pageRenderingDefinition.navigation.textColor
        override val bottomDividerColor: Int = pageRenderingDefinition.navigation.sectionDividerColor
        override val bottomNavTopColor: Int = pageRenderingDefinition.navigation.topDividerColor
        override val indicatorColor = pageRenderingDefinition.navigation.indicatorColor
        override val sectionLarge = pageRenderingDefinition.header.height == TopBarHeight.large
        val headerIconTint = pageRenderingDefinition.header.menu.itemColor
        override val teaserData: Any? = headerTeaser
        override val hasTeaser: Boolean = (teaserData != null || balconyTeaser != null)
        override val showLogo = pageRenderingDefinition.header.showLogo
        override val showTitle = pageRenderingDefinition.header.title.visible
        /**
         * Section title followed by a space and the composite title; the space is added only when
         * the composite part is non-empty.
         */
        override val fullTitle: CharSequence = SpannableStringBuilder(title).apply {
            if (compositeTitle.isNotEmpty()) append(" ").append(compositeTitle)
        }
        override val topDividerColor: Int = pageRenderingDefinition.header.divider.backgroundColor
        override val menuItemColor = pageRenderingDefinition.header.menu.itemColor
        override val navigationBackgroundColor = pageRenderingDefinition.navigation.backgroundColor
        val sectionTitleColor: Int = pageRenderingDefinition.header.title.section.color
        override val isDateVisible: Boolean = pageRenderingDefinition.header.editionDate.visible
        /**
         * Runs the interface's setupDisplayDate with this page's feature manager settings.
         */
        override val displayDate: CharSequence =
            setupDisplayDate(fm, pageRenderingDefinition.header.editionDate.text)
        override val dateTextColor: Int = pageRenderingDefinition.header.editionDate.textColor
        override val logoTint: Int = pageRenderingDefinition.header.title.logoTint

        /**
         * Only the first AmpersandEffect among the title effects is used; a null header or effect
         * list gives null.
         */
        private fun ampersandEffect(header: PageRenderingDefinition.Header?) =
            header?.title?.effects?.filterIsInstance<AmpersandEffect>()?.firstOrNull()

        private fun typefaceEffect(header: PageRenderingDefinition.Header?) =
            header?.title?.effects?.filterIsInstance<TypefaceEffect>()?.firstOrNull()

        /**
         * Builds the trimmed composite text when it is visible, styled with the given font and the
         * composite color. If a line decoration exists, a trailing space carrying a LineSpan is
         * appended even when the text is empty, so the result is then non-empty.
         */
        private fun resolveCompositeTitle(
            pageRenderingDefinition: PageRenderingDefinition,
            font: Typeface?
        ): CharSequence {
            val builder = SpannableStringBuilder()
            val text = if (pageRenderingDefinition.header.title.composite.visible)
                pageRenderingDefinition.header.title.composite.text.trim()
            else ""
            if (text.isNotEmpty()) {
                builder.append(text)
                // SPAN_EXCLUSIVE_INCLUSIVE lets the typeface span grow over text appended at its
                // end, so it also covers the decoration space added below; the color span does
                // not.
                builder.typeface(font, flags = Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                builder.foregroundColor(pageRenderingDefinition.header.title.composite.color)
            }
            pageRenderingDefinition.header.decorations.filterIsInstance<LineDecoration>()
                .firstOrNull()?.let { decoration ->
                    builder.append(" ")
                    // The second argument is 4dp converted to pixels with the feature manager's
                    // density.
                    builder.setSpan(LineSpan(fm.lineDecorationOffset,
                        (4f * fm.density),
                        decoration.color),
                        builder.length - 1,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            return builder
        }

        /**
         * Same title choice as resolveTitle, plus a trailing space with a LineSpan when a line
         * decoration is present; a hidden section title gives an empty string without any
         * decoration.
         */
        private fun resolveTitleWithDecoration(pageRenderingDefinition: PageRenderingDefinition): CharSequence {
            val title = pageRenderingDefinition.header.title.section
            if (!title.visible) return ""
            val ampersandEffect = ampersandEffect(pageRenderingDefinition.header)
            val typefaceEffect = typefaceEffect(pageRenderingDefinition.header)

            val builder = SpannableStringBuilder()

            // An ampersand effect takes precedence over a typeface effect; with neither, the title
            // uses the primary font.
            val titleRendered: CharSequence = when {
                ampersandEffect != null -> renderAmpersandEffect(title, ampersandEffect)
                typefaceEffect != null -> renderTypefaceEffect(title)
                else -> renderTitleWithTypeface(fm.primaryFont, title)
            }
            builder.append(titleRendered)
            val decoration =
                pageRenderingDefinition.header.decorations.filterIsInstance<LineDecoration>()
                    .firstOrNull()
            if (decoration != null) {
                builder.append(" ")
                builder.setSpan(LineSpan(
                    fm.lineDecorationOffset,
                    (4f * fm.density),
                    decoration.color
                ), builder.length - 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return builder
        }

        /**
         * Picks the section title rendering without decoration, empty when the section title is
         * hidden.
         */
        private fun resolveTitle(pageRenderingDefinition: PageRenderingDefinition): CharSequence {
            val title = pageRenderingDefinition.header.title.section
            if (!title.visible) return ""
            val ampersandEffect = ampersandEffect(pageRenderingDefinition.header)
            val typefaceEffect = typefaceEffect(pageRenderingDefinition.header)

            return when {
                ampersandEffect != null -> {
                    renderAmpersandEffect(title, ampersandEffect)
                }
                typefaceEffect != null -> {
                    renderTypefaceEffect(title)
                }
                else -> {
                    renderTitleWithTypeface(fm.primaryFont, title)
                }
            }
        }

        /**
         * Applies the typeface, if any, and the title color across the whole text and returns the
         * builder so callers can layer more spans over it.
         */
        private fun renderTitleWithTypeface(
            typeface: Typeface?,
            titleText: Title.TitleText
        ): SpannableStringBuilder {
            val titleBuilder = SpannableStringBuilder()
            titleBuilder.append(titleText.text)
            titleBuilder.typeface(typeface, flags = Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            titleBuilder.foregroundColor(titleText.color)
            return titleBuilder
        }

        /**
         * Renders the title in the special title font, then restyles only the first ampersand with
         * the effect color and effect font: in "A & B" the ampersand at index 2 gets spans over
         * 2..3.
         */
        private fun renderAmpersandEffect(
            title: Title.TitleText,
            effect: AmpersandEffect
        ): CharSequence {
            val titleRendered: CharSequence
            val indexOfAmpersand = title.text.indexOf("&")
            val builder = renderTitleWithTypeface(fm.fontSpecialTitle, title)

            if (indexOfAmpersand != -1) {
                builder.foregroundColor(effect.color, indexOfAmpersand, indexOfAmpersand + 1)
                builder.typeface(fm.fontSpecialTitleEffect,
                    indexOfAmpersand,
                    indexOfAmpersand + 1)
            }
            titleRendered = builder
            return titleRendered
        }

        /**
         * Sets the whole title to 41dp and gives it a line height of 41dp in pixels through
         * CenterInLineSpan.
         */
        private fun renderTypefaceEffect(title: Title.TitleText): CharSequence {
            val titleRendered: CharSequence
            val builder = renderTitleWithTypeface(fm.fontSpecialTitle, title)
            builder.size(41)
            builder.centerInLine(41)
            titleRendered = builder
            return titleRendered
        }


        /**
         * Composite title in the secondary font, the variant used by fullTitle.
         */
        private fun resolveCompositeTitle(pageRenderingDefinition: PageRenderingDefinition): CharSequence {
            return resolveCompositeTitle(pageRenderingDefinition, fm.secondaryFont)
        }

        private fun SpannableStringBuilder.foregroundColor(
            color: Int,
            start: Int = 0,
            end: Int = length,
            flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) {
            setSpan(ForegroundColorSpan(color), start, end, flags)
        }
        private fun SpannableStringBuilder.size(
            sizeDp: Int,
            start: Int = 0,
            end: Int = length,
            flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) {
            // The true flag makes AbsoluteSizeSpan read sizeDp as density-independent pixels.
            setSpan(AbsoluteSizeSpan(sizeDp, true), start, end, flags)
        }
        private fun SpannableStringBuilder.centerInLine(
            sizeDp: Int,
            start: Int = 0,
            end: Int = length,
            flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) {
            // CenterInLineSpan takes the height in pixels, e.g. 41dp at density 2 gives 82f.
            setSpan(CenterInLineSpan(sizeDp * fm.density, fm.density),
                start,
                end,
                flags)
        }
        private fun SpannableStringBuilder.typeface(
            typeface: Typeface?,
            start: Int = 0,
            end: Int = length,
            flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) {
            // With a null typeface no span is added, so the text keeps whatever font its view
            // uses.
            if (typeface != null) {
                setSpan(CustomTypefaceSpan(typeface), start, end, flags)
            }

        }
    }

    /**
     * A [LineHeightSpan] which positions the baseline near the center if [height] is larger
     * than the default row height.
     */
    @VisibleForTesting
    internal class CenterInLineSpan(private val height: Float, private val density: Float) :
        LineHeightSpan {
        /**
         * Rewrites the line metrics in place: bottom and descent become minus 4dp, and top and
         * ascent become the target height minus the text height plus that offset. At density 2
         * with height 82, top -40 and bottom 10, the text height is 50, the offset -8, so bottom
         * becomes -8 and top 24.
         */
        override fun chooseHeight(
            text: CharSequence,
            start: Int,
            end: Int,
            spanstartv: Int,
            lineHeight: Int,
            fm: Paint.FontMetricsInt
        ) {

            val heightPx = height.toInt()
            val textHeight = -fm.top + fm.bottom
            val fontOffset = -(4 * density).toInt()
            fm.bottom = fontOffset
            fm.top = heightPx - textHeight + fontOffset
            fm.ascent = fm.top
            fm.descent = fontOffset


        }
    }

    /**
     * Taps leave the visible pages alone and move only the indicator; drags also update left,
     * right and scroll progress.
     */
    override fun onSwiping(effectProgress: SwipeEffect.EffectProgress) {
        if (!effectProgress.fromTap) {
            updateToPage(effectProgress.fromPosition.absPage,
                effectProgress.toPosition.absPage,
                effectProgress.useMask,
                effectProgress.progress)
        }
        updatePageIndicatorsFromSwipe(effectProgress)
    }

    /**
     * Returns early when there is no edition or it has no sections, which also avoids dividing by
     * a zero section count.
     */
    private fun updatePageIndicatorsFromSwipe(effectProgress: SwipeEffect.EffectProgress) {
        val sections = edition?.sections ?: return
        if (sections.size < 1) return
        val fromPosition = effectProgress.fromPosition
        val toPosition = effectProgress.toPosition
        val progress = effectProgress.let {
            // For a reversed tap the progress is mirrored, e.g. 0.3 becomes 0.7.
            if (it.isReverseScroll && it.fromTap) 1 - it.progress else it.progress
        }

        calculateIndicatorPositions(fromPosition.sectionIndex, sections, toPosition.sectionIndex, fromPosition.pageIndex, toPosition.pageIndex, progress)

    }

    // Every section gets an equal share of the indicator; pages divide their section's share.
    private fun calculateIndicatorPositions(leftSectionIndex: Int, sections: List<Section>, rightSectionIndex: Int, leftPageIndex: Int, rightPageIndex: Int, progress: Float) {
        // With progress 0 the range spans the left section's start to its page's share; with
        // progress 1 both ends reach the right positions. Example: 4 sections give weight 0.25;
        // left section 1 page 0 of 2, right section 2 page 0 of 3, progress 0.5 gives left 0.25 +
        // 0.125 = 0.375 and right 0.125 - 0.0208 + 0.375 ≈ 0.479.
        val weight: Float = (1f / sections.size)
        val leftOffset = weight * leftSectionIndex
        // A missing section or page list counts as one page, so the division never uses zero.
        val leftPagesCount = sections.getOrNull(leftSectionIndex)?.pages?.size ?: 1
        val rightPagesCount = sections.getOrNull(rightSectionIndex)?.pages?.size ?: 1
        val leftFraction = ((leftPageIndex + 1) * weight / leftPagesCount)
        val rightOffset = (rightSectionIndex * weight - leftOffset) * progress
        leftIndicatorPosition = leftOffset + rightOffset
        val rightFraction = (((rightPageIndex + 1) * weight / rightPagesCount - leftFraction) * progress)
        rightIndicatorPosition = leftFraction + rightFraction + leftIndicatorPosition
        // Decorators draw from these fields, so they are told to redraw after every change.
        effectDecorators.forEach { it.invalidate() }
    }

    /**
     * An empty page list resets everything; otherwise the left index is clamped to the last page,
     * e.g. 5 pages and index 7 gives page 4, and the right page repeats the left one when the
     * right index is past the end.
     */
    private fun updateToPage(absPageLeft: Int, absPageRight: Int, hasMask: Boolean, progress: Float) {
        if (pages.isEmpty()) {
            left = null
            right = null
            justScroll = false
            scrollProgress = 0f
        } else {
            left = pages.itemAtOrLast(absPageLeft)
            right = if (pages.size > absPageRight) pages[absPageRight] else left
            justScroll = !hasMask
            scrollProgress = progress
        }
    }

    /**
     * Links every decorator to the given view and redraws that view once.
     */
    fun setupDecoratorAttachment(view: View) {
        effectDecorators.forEach { it.setRelativeTo(view) }
        view.invalidate()
    }

    /**
     * Replacing the handler moves this effect from the old handler to the new one and hands the
     * new handler the current edition, if any.
     */
    @Bindable
    var swipeEffectHandler: SwipeEffectHandler? = null
        set(value) {
            if (field != value) {
                field?.removeEffect(this)
                value?.addEffect(this)
                field = value
                edition?.let { value?.setEdition(it) }
                notifyPropertyChanged(BR.swipeEffectHandler)
            }
        }

    /**
     * Indexes are clamped to the last element: position 9 in a three-item list returns the item at
     * index 2.
     */
    private fun <T> List<T>.itemAtOrLast(position: Int): T = get(min(position, this.size - 1))

    /**
     * Picks the pair of pages starting at value, with the same clamping as updateToPage, but
     * leaves justScroll and scrollProgress untouched.
     */
    fun setCurrentItem(value: Int) {
        currentItem = value
        left = pages.itemAtOrLast(currentItem)
        right = if (pages.size > currentItem + 1) pages[currentItem + 1] else left
    }

    /**
     * Places the indicator for the active page without any swipe progress; it returns early when
     * the edition has no sections or the active page or the page after it cannot be resolved.
     */
    private fun updateIndicatorPositionAfterEditionChange(edition: Edition) {
        val sections = edition.sections ?: return
        val activePage = editionWithCurrentPage?.activePage ?: 0
        val leftSection = edition.getSectionByPageIndex(activePage) ?: return
        val rightSection = edition.getSectionByPageIndex(activePage + 1) ?: return
        val leftSectionIndex = sections.indexOf(leftSection)
        val rightSectionIndex = sections.indexOf(rightSection)
        val leftPage = edition.getPageByPageIndex(activePage) ?: return
        val rightPage = edition.getPageByPageIndex(activePage) ?: return
        val leftPageIndex = rightSection.pages?.indexOf(leftPage) ?: 0
        val rightPageIndex = leftSection.pages?.indexOf(rightPage) ?: 0

        calculateIndicatorPositions(leftSectionIndex, sections, rightSectionIndex, rightPageIndex, leftPageIndex, 0f)
    }
    /**
     * Everything a page view binds to for one page: storage and screen name, header and navigation
     * colors, title and date text, and teaser data.
     */
    interface PageProperties {
        val storagePathPrefix: String
        val editionScreenName: String
        val menuItemTextColor: Int
        val topBackgroundColor: Int
        val topDividerVisible: Boolean
        val bottomDividerColor: Int
        val bottomNavTopColor: Int
        val bottomTextColor: Int
        val sectionLarge: Boolean
        val teaserData: Any?
        val hasTeaser: Boolean
        val showLogo: Boolean
        val showTitle: Boolean
        val menuItemColor: Int
        val dateTextColor: Int
        val fullTitle: CharSequence
        val navigationBackgroundColor: Int
        val indicatorColor: Int
        val topDividerColor: Int

        /**
         * Null when there is no teaser or it cannot be converted to a bundle. Otherwise the
         * converted teaser goes under "teaser", together with the storage prefix and the screen
         * name.
         */
        val teaserBundle: Bundle?
            get() {
                return teaserData?.let { teaserData ->
                    teaserData.toBundle()?.let { teaserBundle ->
                        Bundle().apply {
                            putBundle("teaser", teaserBundle)
                            putString(
                                "storagePathPrefix",
                                storagePathPrefix
                            )
                            putString("screenName", editionScreenName)
                        }
                    }

                }
            }

        val isDateVisible: Boolean
        val displayDate: CharSequence
        val logoTint: Int

        /**
         * The order of processing is important here:
         * 1. Capitalize the first letter of the date text.
         * 2. Then apply spannables to make part of the text bold.
         */
        fun setupDisplayDate(
            fm: FeatureManager,
            input: String
        ): CharSequence {

            val words: Int = fm.wordCountToMakeBoldInDate
            val displayBoldSpannableImplementation: Boolean = words > 0

            return modifyIf(modifyIf(input, (fm.capitalizeFirstLetterInDate)) {
                // An empty date string skips capitalization, so substring is never called on it.
                if (it.isNotEmpty()) {
                    it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1)
                } else it
            }, (displayBoldSpannableImplementation)) {
                it.makeWordCountBold(words)
            }
        }

        /**
         * Passes the count to setStyleSpanOnFirstWords with a bold StyleSpan.
         */
        private fun String.makeWordCountBold(count: Int): CharSequence {
            return setStyleSpanOnFirstWords(
                StyleSpan(
                    Typeface.BOLD
                ),
                count
            )
        }

        /**
         * Returns the input unchanged when modify is false; otherwise returns the result of with,
         * which may be a wider CharSequence type.
         */
        private fun <T : R, R : CharSequence> modifyIf(
            sequence: T,
            modify: Boolean,
            with: (T) -> R
        ): R = if (modify) with(sequence) else sequence
    }
}
