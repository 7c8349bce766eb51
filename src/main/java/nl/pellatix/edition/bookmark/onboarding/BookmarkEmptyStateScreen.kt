/*
 * Compose UI for the bookmark list's empty state and its login-required state. Both screens are
 * built on BookmarkBox, which shows a circular bookmark icon above optional header, content and
 * footer slots, in a centered column that is width-limited and scrolls vertically. The empty state
 * fills the screen with that box. The login variant stacks the box above a login button whose
 * click is handed back to the caller.
 */
package nl.pellatix.edition.bookmark.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.bookmark.onboarding.styles.BookmarkOnboardingStyles
import nl.pellatix.edition.feature.bookmark.R
import nl.pellatix.edition.feature.component.style.markdown
import nl.pellatix.edition.ui.components.button.PrimaryButton
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.icon.dpg

@Composable
fun BookmarksEmptyContent() {
    // The box fills the whole screen, so this centering only matters if the box's own layout
    // leaves free space.
    Box(contentAlignment = Alignment.Center) {
        // No header is passed, so the title comes straight after the icon as the main content and
        // the subtitle follows as the footer.
        BookmarkBox(
            modifier = Modifier.fillMaxSize(),
            content = { BookmarkOnboardingTitle(Modifier.padding(bottom = Spacing.x100)) },
            footer = { BookmarkOnboardingSubtitle() },
        )
    }
}

@Composable
fun BookmarksLoginRequiredContent(onLoginClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the box all the height left over after the button is measured. This
        // keeps the button pinned at the bottom, and the box scrolls when its text is taller than
        // that space.
        BookmarkBox(
            modifier = Modifier
                .weight(1f),
            header = {
                BookmarkOnboardingTitle(Modifier.padding(bottom = Spacing.x100))
            },
            content = {
                BookmarkOnboardingHeader()
                BookmarkOnboardingSubtitle()
            },
        )
        // The button sits outside BookmarkBox, so it stays visible and does not scroll with the
        // onboarding text.
        PrimaryButton(
            modifier = Modifier
                .padding(vertical = Spacing.x100),
            text = stringResource(R.string.Bookmarks_onboarding_loginButtonTitle),
            onClick = onLoginClick,
        )
    }
}

@Composable
fun BookmarkBox(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit = {},
) {
    // The caller's modifier comes first, and the width limit is applied before the scroll. This
    // means callers such as weight or fillMaxSize set the outer bounds that scrolling happens
    // inside.
    Column(
        modifier = modifier
            .restrictedContentWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is always drawn first, before whatever the three slots hold. Empty slots
        // default to drawing nothing.
        BookmarkingIcon()
        header()
        content()
        footer()
    }
}

@Composable
fun BookmarkingIcon(modifier: Modifier = Modifier) {
    // Padding comes before size and background, so the 40dp gap lies outside the 120dp circle and
    // is not painted.
    Box(
        modifier = modifier
            .padding(bottom = 40.dp)
            .size(120.dp)
            .background(
                color = BookmarkOnboardingStyles.topIconBackgroundColor(),
                shape = CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Icon(
            painter = painterResource(Icons.dpg.bookmark_filled),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp),
            tint = BookmarkOnboardingStyles.topIconTintColor(),
        )
    }
}

@Composable
fun BookmarkOnboardingTitle(modifier: Modifier) {
    Text(
        text = stringResource(R.string.Bookmarks_onboarding_title),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = BookmarkOnboardingStyles.titleTextStyle,
    )
}

@Composable
fun BookmarkOnboardingSubtitle() {
    Text(
        text = stringResource(R.string.Bookmarks_emptyList_subtitle),
        textAlign = TextAlign.Center,
        style = BookmarkOnboardingStyles.descriptionTextStyle,
    )
}

@Composable
fun BookmarkOnboardingHeader() {
    Text(
        text = stringResource(R.string.Bookmarks_onboarding_header).markdown(),
        modifier = Modifier.padding(bottom = Spacing.x200),
        style = BookmarkOnboardingStyles.labelTextStyle,
    )
}
