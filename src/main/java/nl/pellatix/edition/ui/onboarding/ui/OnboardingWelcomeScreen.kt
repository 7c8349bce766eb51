/*
 * Builds the onboarding welcome screen in Compose: a scaffold with a logo toolbar, a content area
 * showing an image and intro text, and a confirm button at the bottom. All content comes from
 * OnboardingWelcomeViewData: toolbar decoration, button text, image and intro text with its style.
 * The intro arrives as HTML and is turned into plain text. That text is both shown on screen and
 * used as the single accessibility description for the content area.
 */
package nl.pellatix.edition.ui.onboarding.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.core.text.HtmlCompat
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.ui.components.button.PrimaryButton
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.onboarding.ImageFrame
import nl.pellatix.edition.ui.onboarding.OnboardingWelcomeViewData
import nl.pellatix.edition.ui.onboarding.WelcomeImage
import nl.pellatix.ui.icon.DpgIcons

@Composable
internal fun OnboardingWelcomeScreen(viewData: OnboardingWelcomeViewData, onClick: () -> Unit) {
    // systemBarsPadding keeps the toolbar and button clear of the system bars, and the padding the
    // Scaffold passes in places the column below the toolbar.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            Toolbar(
                viewData = ToolbarViewData(
                    navigation = ToolbarViewData.ToolbarNavigation.None,
                    content = ToolbarViewData.Content.Image(drawable = DpgIcons.logo.logoLargeDrawableAlt),
                    decoration = viewData.toolbarDecoration,
                ),
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(Size.x400))
            // weight(1f) gives the content whatever height is left after the spacer and the
            // button, which keeps the button pinned at the bottom while the content centers or
            // scrolls inside its share.
            OnboardingWelcomeContent(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                data = viewData,
            )

            // onClick is passed through unchanged, so confirming is left entirely to the caller.
            PrimaryButton(
                modifier = Modifier
                    .padding(vertical = Spacing.x200),
                text = viewData.confirmButtonText(),
                onClick = onClick,
            )
        }
    }
}

@Composable
internal fun WelcomeImage(image: WelcomeImage) {
    Box(contentAlignment = Alignment.Center) {
        // Frameless images are the only supported frame type
        when (image.imageFrame) {
            // None draws no frame, so the image below is rendered on its own inside the centered
            // Box.
            ImageFrame.None -> Unit
        }
        // The size modifier is applied only when imageSize is set, resolved against the current
        // AppTheme.size; without it the painter's own size is used.
        Image(
            painter = painterResource(id = image.imageRes),
            contentDescription = image.contentDescription(),
            modifier = Modifier.conditional(
                condition = image.imageSize != null,
                modifier = { size(image.imageSize!!.get(AppTheme.size)) },
            ),
        )
    }
}

@Composable
internal fun OnboardingWelcomeContent(
    modifier: Modifier = Modifier,
    data: OnboardingWelcomeViewData,
) {
    // fromHtml runs on every recomposition, while the remember below rebuilds the annotated string
    // only when introText changes.
    val introText = data.intro.text()
    // Calling toString on the result drops all markup spans, so only the text survives.
    val spannable = HtmlCompat.fromHtml(introText, HtmlCompat.FROM_HTML_MODE_LEGACY)

    // The intro is HTML; only its plain text is shown
    val annotatedString = remember(
        key1 = introText,
    ) {
        buildAnnotatedString {
            append(text = spannable.toString())
        }
    }
    // clearAndSetSemantics replaces the semantics of the image and text with one description, the
    // plain intro text, so screen readers announce the area as one node and the image's own
    // contentDescription is dropped.
    LazyColumn(
        modifier = modifier
            .clearAndSetSemantics { contentDescription = spannable.toString() }
            .padding(horizontal = Spacing.x300),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A single item holds both image and text, so the LazyColumn acts as a scrollable,
        // vertically centered container.
        items(1) {
            WelcomeImage(data.image)
            // The text width is capped at 343 so long intros wrap on wide screens.
            Text(
                text = annotatedString,
                modifier = Modifier
                    .padding(top = Spacing.x300)
                    .restrictedContentWidth(maxContentWidth = 343),
                textAlign = TextAlign.Center,
                style = data.intro.style.get(AppTheme.size),
            )
        }
    }
}
