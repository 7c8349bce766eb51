/*
 * Builds the onboarding login screen from an OnboardingLoginInformationViewData: a Scaffold with
 * an optional logo toolbar and skip action, a scrollable benefits area, and a confirm button
 * placed below it. OnboardingLoginScreen sets up the layout and passes the two click callbacks
 * down to the buttons. OnboardingLoginBenefitsContent stacks the image, heading, subheading and
 * one BenefitItem per benefit, while SkipButton and toolbarContent supply the toolbar. Strings are
 * resolved during composition, and text styles are chosen with AppTheme.size, so the same view
 * data adapts to the current screen size.
 */
package nl.pellatix.edition.ui.onboarding.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.ui.components.button.PrimaryButton
import nl.pellatix.edition.ui.components.modifier.clickableWithRipple
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.compose.andInDarkMode
import nl.pellatix.edition.ui.onboarding.BenefitViewData
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationViewData
import nl.pellatix.edition.ui.onboarding.SkipButtonViewState
import nl.pellatix.edition.viewdata.ViewDataString

@Composable
fun OnboardingLoginScreen(
    viewData: OnboardingLoginInformationViewData,
    onSkipButtonClick: () -> Unit,
    onConfirmButtonClick: () -> Unit,
) {
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            if (viewData.showToolbar) {
                // The toolbar is composed only when showToolbar is true, so when it is false the
                // skip action cannot be reached even if skipLoginButton is Shown.
                Toolbar(
                    viewData = ToolbarViewData(
                        navigation = ToolbarViewData.ToolbarNavigation.None,
                        content = toolbarContent,
                        actions = ToolbarViewData.Actions.Custom {
                            // A Hidden state composes nothing in the action slot rather than a
                            // disabled button.
                            when (val skipLoginButton = viewData.skipLoginButton) {
                                is SkipButtonViewState.Shown -> SkipButton(text = skipLoginButton.text, onClick = onSkipButtonClick)
                                is SkipButtonViewState.Hidden -> Unit
                            }
                        },
                    ),
                )
            }
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1F) gives the benefits list all the height the button leaves free, so the
            // button stays at the bottom and long content scrolls inside the list instead of
            // pushing the button away.
            OnboardingLoginBenefitsContent(
                modifier = Modifier.fillMaxWidth().weight(1F),
                data = viewData,
            )
            // The enabled flag comes from the view data, so the button can be visible but inert;
            // the click callback is passed through unchanged.
            PrimaryButton(
                modifier = Modifier.padding(vertical = Spacing.x200),
                text = viewData.confirmButton.text(),
                enabled = viewData.confirmButton.isEnabled,
                onClick = onConfirmButtonClick,
            )
        }
    }
}

@Composable
fun BenefitItem(data: BenefitViewData) {
    val label = data.benefit.text()
    // clearAndSetSemantics replaces the icon's and text's semantics with one description, so a
    // screen reader reads each benefit as a single item. The label is resolved once above and
    // shared by the Text and the semantics, so the two cannot differ.
    Row(
        modifier = Modifier
            .padding(top = Spacing.x200)
            .restrictedContentWidth(maxContentWidth = WIDTH)
            .clearAndSetSemantics {
                contentDescription = label
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null description keeps the icon decorative, because the row's semantics already
        // carry the label.
        Icon(
            painter = painterResource(id = data.iconRes),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onBackground,
        )
        Text(
            modifier = Modifier.padding(start = Spacing.x200),
            text = label,
            style = data.benefit.style.get(AppTheme.size),
            color = MaterialTheme.colorScheme.onBackground,
        )
    }
}

@Composable
fun OnboardingLoginBenefitsContent(
    modifier: Modifier = Modifier,
    data: OnboardingLoginInformationViewData,
) {
    val modifier = modifier.padding(horizontal = Spacing.x300)
    LazyColumn(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // items(1) puts all content into one lazy item, so the LazyColumn only provides scrolling:
        // every benefit row is composed together and none are recycled.
        items(1) {
            val imageDescription = data.image.contentDescription()
            // The description is set through a semantics modifier while the Image's own
            // contentDescription stays null. mergeDescendants = false keeps the image as its own
            // accessibility node. The tint is applied only when the view data provides one.
            Image(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        contentDescription = imageDescription
                    }
                    .padding(top = Spacing.x400),
                painter = painterResource(id = data.image.imageRes),
                colorFilter = data.image.tint?.invoke()?.let { color -> ColorFilter.tint(color) },
                contentDescription = null,
            )
            Text(
                modifier = Modifier
                    .padding(top = Spacing.x400)
                    .semantics(mergeDescendants = false) {
                        // heading() marks the header so screen-reader users can jump to it with
                        // heading navigation.
                        heading()
                    },
                text = data.header.text(),
                textAlign = TextAlign.Center,
                style = data.header.style.get(AppTheme.size),
                color = MaterialTheme.colorScheme.onBackground,
            )
            Text(
                modifier = Modifier.padding(top = Spacing.x200),
                text = data.subHeader.text(),
                textAlign = TextAlign.Center,
                style = data.subHeader.style.get(AppTheme.size),
                color = MaterialTheme.colorScheme.onBackground,
            )
            Spacer(modifier = Modifier.height(Size.x200))
            data.benefits.forEach { benefit ->
                BenefitItem(data = benefit)
            }
        }
    }
}

val toolbarContent: ToolbarViewData.Content.Image
    @Composable get() = ToolbarViewData.Content.Image(drawable = R.drawable.logo_dpg_account.andInDarkMode(R.drawable.logo_dpg_account_night))

@Composable
fun SkipButton(
    text: ViewDataString,
    onClick: () -> Unit,
) {
    // The padding comes after clickableWithRipple, so the padded area is inside the clickable
    // bounds and enlarges the touch target. Role.Button lets accessibility services announce the
    // text as a button.
    Text(
        modifier = Modifier
            .clickableWithRipple(role = Role.Button, onClick = { onClick() })
            .padding(end = Spacing.x200)
            .padding(vertical = Spacing.x100),
        text = text(),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = FontSize.x90,
    )
}

/**
 * This is the maxContentWidth passed to restrictedContentWidth for every benefit row.
 */
private const val WIDTH = 343
