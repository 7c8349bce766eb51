/*
 * Builds the app's Compose toolbar. A caller picks one ToolbarConfiguration subclass, which fixes
 * the title content (text or drawable), an optional navigation icon with its click handler,
 * optional trailing content and an optional background color resource. Toolbar resolves a
 * ToolbarStyle, from the explicit argument or else the provider inherited from ComposableScreen.
 * It then lays out the icon, title, trailing row, style-supplied additional content and underline
 * inside one ConstraintLayout. Per-class styles are collected in a map filled by
 * setToolbarStyleFor and exposed read-only; Toolbar itself does not read that map.
 */
package nl.pellatix.edition.ui.components.toolbar

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import be.pellatix.android.news.mobilevk.R
import java.util.Locale
import kotlin.reflect.KClass
import nl.pellatix.edition.domain.articledetail.ArticleResource
import nl.pellatix.edition.ui.compose.WhiteLabelTheme
import nl.pellatix.ui.compose.ComposableScreen

/**
 * Holder for the toolbar functions.
 */
object Toolbars : ComposableScreen<ToolbarStyle>(
    defaultValue = DefaultToolbarStyle,
) {

    /**
     * Keyed by class, one style per key; writes go only through setToolbarStyleFor, while readers
     * see it through customToolbarStyles as a read-only Map view of this same instance.
     */
    private val customToolbarStylesMap: MutableMap<KClass<*>, ToolbarStyle> = mutableMapOf()

    /** Custom styles per class */
    val customToolbarStyles: Map<KClass<*>, ToolbarStyle>
        get() = customToolbarStylesMap

    /**
     * Sets a custom toolbarStyle for the given view controller class.
     */
    fun setToolbarStyleFor(
        vararg classes: KClass<*>,
        style: ToolbarStyle,
    ) {
        // Every listed class gets the same style instance; a class already present is overwritten,
        // and an empty vararg leaves the map unchanged.
        classes.forEach { customToolbarStylesMap[it] = style }
    }

    /**
     * Toolbar for application
     * @param toolbarConfiguration The configuration of a toolbar App parts can choose between [ToolbarConfiguration.TextNoIcon]
     * [ToolbarConfiguration.TextWithBackIcon], [ToolbarConfiguration.TextWithCloseIcon], [ToolbarConfiguration.ImageNoIcon], [ToolbarConfiguration.ImageWithBackIcon]
     */
    @Composable
    fun Toolbar(
        toolbarConfiguration: ToolbarConfiguration,
        modifier: Modifier = Modifier,
        style: ToolbarStyle? = null,
    ) {
        // The style is resolved inside the ApplyTheme block, so styleProvider.current is read
        // within whatever that block provides.
        WhiteLabelTheme.ApplyTheme {
            // An explicit style always wins; the provider's current style is used only when the
            // argument is null.
            val toolbarStyle: ToolbarStyle = style ?: styleProvider.current
            val navigationData = toolbarConfiguration.navigationIcon
            // A background color resource on the configuration overrides the style's color; null
            // falls back to toolbarStyle.toolbarBackgroundColor.
            val toolbarBackgroundColor = toolbarConfiguration.backgroundColor?.let { colorResource(id = it) } ?: toolbarStyle.toolbarBackgroundColor
            ConstraintLayout(
                modifier = modifier
                    .background(toolbarBackgroundColor)
                    .fillMaxSize(),
            ) {

                // All four references are created every time, but navigationIconRef is only
                // constrained when an icon exists, and the title only links to it in that same
                // case.
                val (navigationIconRef, titleRef, extraContentRowRef, additionalContentRef) = createRefs()

                // Without a navigation icon nothing is drawn here, and the title positions itself
                // against the parent instead.
                navigationData?.let {
                    Box(
                        Modifier.constrainAs(navigationIconRef) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            centerVerticallyTo(parent)
                        },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The same close_button string is the content description whichever icon
                        // the configuration supplies.
                        IconButton(onClick = navigationData.onClick) {
                            Icon(
                                painter = painterResource(id = navigationData.icon),
                                contentDescription = stringResource(id = R.string.close_button),
                                tint = toolbarStyle.toolbarNavigationIconTintColor,
                            )
                        }
                    }
                }

                /**
                 * Text can have a start (margin to start if it has an IconButton, otherwise a margin from the parent)
                 * - Use Center alignment if text should be in the center
                 */
                val titleModifier = Modifier.constrainAs(titleRef) {
                    // Only CenterHorizontally and Start are handled; any other alignment value
                    // adds no constraints to the title.
                    when (toolbarStyle.contentAlignment) {
                        Alignment.CenterHorizontally -> {
                            centerTo(parent)
                            // With an icon, equal 48dp margins on both sides keep the title
                            // centered while leaving room for the icon. fillToConstraints bounds
                            // the width so long text ellipsizes instead of running under the icon.
                            navigationData?.run {
                                start.linkTo(anchor = parent.start, margin = 48.dp)
                                end.linkTo(anchor = parent.end, margin = 48.dp)
                                width = Dimension.fillToConstraints
                            }
                        }

                        Alignment.Start -> {
                            // linkTo returns Unit, so this run block is never null and the elvis
                            // branch runs only when there is no icon. For example, with an icon
                            // the title starts 20dp after it; without one it starts 24dp from the
                            // parent start.
                            navigationData?.run {
                                start.linkTo(navigationIconRef.end, margin = 20.dp)
                            } ?: run {
                                start.linkTo(anchor = parent.start, margin = 24.dp)
                            }
                            centerVerticallyTo(parent)
                        }
                    }
                }
                // ToolbarContent is sealed, so these two branches cover every content type. Both
                // apply the style's own modifier first and then the shared title constraints.
                when (val toolbarContent = toolbarConfiguration.content) {
                    is ToolbarContent.Image -> Image(
                        modifier = with(toolbarStyle) { Modifier.imageContentModifier() }.then(titleModifier),
                        painter = painterResource(id = toolbarContent.drawable),
                        contentDescription = null,
                        colorFilter = toolbarStyle.toolbarImageTintColor?.let { ColorFilter.tint(it) },
                    )

                    is ToolbarContent.Text -> Text(
                        text = toolbarStyle.toolbarTextStringModifier(toolbarContent.text, Locale.ROOT),
                        style = toolbarStyle.toolbarTextStyle + toolbarConfiguration.customTextStyle,
                        color = toolbarStyle.toolbarTextColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = with(toolbarStyle) { Modifier.textContentModifier() }.then(titleModifier),
                    )
                }

                /**
                 * Extra content shown at the end of the toolbar
                 */
                Row(
                    modifier = Modifier.constrainAs(extraContentRowRef) {
                        // The trailing row is pinned to the parent end and centered vertically;
                        // with no extraContent it stays empty.
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The caller's content receives the resolved style, so it can match colors and
                    // text styles without resolving the style again.
                    toolbarConfiguration.extraContent?.invoke(toolbarStyle)
                }

                // Additional content spans from the title's end to the start of the trailing row,
                // aligned to the top. Its width is whatever space those two leave.
                toolbarStyle.AdditionalContent(
                    Modifier.constrainAs(additionalContentRef) {
                        start.linkTo(titleRef.end)
                        end.linkTo(extraContentRowRef.start)
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    },
                )

                // The ConstraintLayout scope and the title reference are handed over so the style
                // can place its underline relative to the title.
                toolbarStyle.Underline(Modifier, this, titleRef)
            }
        }
    }

    /**
     * Contains the different types of toolbar content
     */
    sealed class ToolbarContent {
        /**
         * Text toolbar element
         * @param text The title text
         */
        class Text(val text: AnnotatedString) : ToolbarContent()

        /**
         * Image toolbar element
         * @param drawable The image drawable
         */
        class Image(@DrawableRes val drawable: Int) : ToolbarContent()
    }

    /**
     * Pairs a drawable resource with its click handler; Toolbar uses it as the navigation icon and
     * calls onClick from the IconButton.
     */
    data class ToolbarIcon(
        @DrawableRes val icon: Int,
        val onClick: () -> Unit,
    )

    /**
     * Different types of configurations.
     * @param content The type of content in the toolbar e.g.: Title text and an Image
     * @param navigationIcon Description of the navigation icon
     * @param backgroundColor The background color of the toolbar
     * @param extraContent Extra content at the end of the toolbar
     * @param customTextStyle Custom TextStyle, this Custom TextStyle only applies to text, not images
     */
    sealed class ToolbarConfiguration(
        val content: ToolbarContent,
        val navigationIcon: ToolbarIcon?,
        val extraContent: (@Composable (ToolbarStyle) -> Unit)?,
        @ColorRes val backgroundColor: Int?,
        var customTextStyle: TextStyle = TextStyle(),
    ) {

        /**
         * Each text configuration has a secondary constructor that wraps a plain String in an
         * unstyled AnnotatedString. No subclass constructor sets customTextStyle, so it keeps the
         * empty TextStyle unless assigned after construction.
         */
        class TextNoIcon(
            title: AnnotatedString,
            extraContent: (@Composable (ToolbarStyle) -> Unit)? = null,
            @ColorRes backgroundColor: Int? = null,
        ) : ToolbarConfiguration(
            content = ToolbarContent.Text(title),
            navigationIcon = null,
            extraContent = extraContent,
            backgroundColor = backgroundColor,
        ) {
            constructor(
                title: String,
                extraContent: (@Composable (ToolbarStyle) -> Unit)? = null,
                @ColorRes backgroundColor: Int? = null,
            ) : this(
                AnnotatedString(title),
                extraContent,
                backgroundColor,
            )
        }

        /**
         * The back arrow comes from ArticleResource's default close-button drawable, the same icon
         * used by ImageWithBackIcon.
         */
        class TextWithBackIcon(
            title: AnnotatedString,
            onBackClicked: () -> Unit,
            extraContent: (@Composable (ToolbarStyle) -> Unit)? = null,
            @ColorRes backgroundColor: Int? = null,
        ) : ToolbarConfiguration(
            content = ToolbarContent.Text(title),
            navigationIcon = ToolbarIcon(
                ArticleResource.ArticleDrawableRes.ARTICLEDETAIL_CLOSE_BUTTON_ICON.defaultResourceId,
                onBackClicked
            ),
            extraContent = extraContent,
            backgroundColor = backgroundColor,
        ) {
            constructor(
                title: String,
                onBackClicked: () -> Unit,
                extraContent: (@Composable (ToolbarStyle) -> Unit)? = null,
                @ColorRes backgroundColor: Int? = null,
            ) : this(
                AnnotatedString(title),
                onBackClicked,
                extraContent,
                backgroundColor,
            )
        }

        /**
         * Unlike the back variant, this uses the ic_close_24dp drawable with the caller's close
         * handler.
         */
        class TextWithCloseIcon(
            title: AnnotatedString,
            onCloseClicked: () -> Unit,
            extraContent: (@Composable (ToolbarStyle) -> Unit)? = null,
            @ColorRes backgroundColor: Int? = null,
        ) : ToolbarConfiguration(
            content = ToolbarContent.Text(title),
            navigationIcon = ToolbarIcon(R.drawable.ic_close_24dp, onCloseClicked),
            extraContent = extraContent,
            backgroundColor = backgroundColor,
        ) {
            constructor(
                title: String,
                onCloseClicked: () -> Unit,
                extraContent: (@Composable (ToolbarStyle) -> Unit)? = null,
                @ColorRes backgroundColor: Int? = null,
            ) : this(
                AnnotatedString(title),
                onCloseClicked,
                extraContent,
                backgroundColor,
            )
        }

        /**
         * The drawable becomes the title content; customTextStyle has no effect here because it
         * only reaches the Text branch.
         */
        class ImageNoIcon(
            @DrawableRes drawable: Int,
            extraContent: (@Composable (ToolbarStyle) -> Unit)? = null,
            @ColorRes backgroundColor: Int? = null,
        ) : ToolbarConfiguration(
            content = ToolbarContent.Image(drawable),
            navigationIcon = null,
            extraContent = extraContent,
            backgroundColor = backgroundColor,
        )

        /**
         * Same icon choice as TextWithBackIcon, with a drawable title instead of text.
         */
        class ImageWithBackIcon(
            @DrawableRes drawable: Int,
            onBackClicked: () -> Unit,
            extraContent: (@Composable (ToolbarStyle) -> Unit)? = null,
            @ColorRes backgroundColor: Int? = null,
        ) : ToolbarConfiguration(
            content = ToolbarContent.Image(drawable),
            navigationIcon = ToolbarIcon(
                ArticleResource.ArticleDrawableRes.ARTICLEDETAIL_CLOSE_BUTTON_ICON.defaultResourceId,
                onBackClicked
            ),
            extraContent = extraContent,
            backgroundColor = backgroundColor,
        )
    }
}
