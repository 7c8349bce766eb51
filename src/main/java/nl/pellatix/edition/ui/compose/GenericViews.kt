/*
 * Builds three shared full-screen states in Compose: a bottom-anchored error snackbar with an
 * optional action, an error screen with image, text and a retry button, and a centred loading
 * spinner. Each composable is called independently by callers and holds no state of its own beyond
 * the remembered press tracking of the retry button. Colours, text styles, shapes and the title
 * flags are read through `style`, which is set up from DefaultGenericViewsStyles when the object
 * is built. Tapping the snackbar action or the retry button only calls the lambda the caller
 * passed in.
 */
package nl.pellatix.edition.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.ui.compose.ComposableScreen

object GenericViews : ComposableScreen<GenericViewsStyles>(DefaultGenericViewsStyles) {
    @Composable
    fun ErrorSnackBar(
        snackbarHostState: SnackbarHostState,
        doOnActionClick: () -> Unit
    ) {
        // The layout fills the whole screen so that the host can be pinned to the bottom edge and
        // centred horizontally, whatever the caller's own layout is.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (snackbar) = createRefs()

            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.constrainAs(snackbar) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
                snackbar = { data ->
                    Snackbar(
                        action = {
                            snackbarHostState.currentSnackbarData?.actionLabel?.let { actionLabel ->
                                Text(
                                    text = actionLabel,
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .clickable {
                                            // The snackbar is dismissed before the callback runs,
                                            // so the caller's pending showSnackbar resumes and the
                                            // bar is gone even if the callback shows a new one.
                                            snackbarHostState.currentSnackbarData?.dismiss()
                                            doOnActionClick()
                                        },
                                    style = style.errorSnackBarActionButtonStyle
                                )
                            }
                        },
                        backgroundColor = style.errorSnackBarBackground,
                        content = {
                            snackbarHostState.currentSnackbarData?.message?.let { message ->
                                Text(text = message, style = style.errorSnackBarTextStyle)
                            }
                        }
                    )
                }
            )
        }
    }

    @Composable
    fun ErrorState(retryAction: () -> Unit) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (image, title, message, button) = createRefs()

            // A packed chain keeps image, title, message and button together as one block, centred
            // vertically in the parent instead of spread over the height.
            createVerticalChain(
                image,
                title,
                message,
                button,
                chainStyle = ChainStyle.Packed
            )

            Row(
                modifier = Modifier
                    .constrainAs(image) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(title.top)
                        centerHorizontallyTo(parent)

                        // With a width of 250dp and the aspect ratio below (width divided by
                        // height), the image area is about 250 / 0.92145014 ≈ 271.3dp tall, plus
                        // the 8dp bottom padding.
                        width = Dimension.value(250.dp)
                        height = Dimension.wrapContent
                    }
                    .padding(bottom = 8.dp)
                    .aspectRatio(0.92145014f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.error_generic_icon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth
                )
            }

            // When the title is hidden, its chain reference has no composable attached, so the
            // message is placed directly under the image.
            if (style.doesShowErrorTitle) {
                Text(
                    text = if (style.hasCapitalizedErrorTitleText) {
                        // The title is upper-cased with the current locale, while the retry label
                        // further down uses uppercase() with no locale argument, which Kotlin
                        // applies locale-independently.
                        stringResource(R.string.Default_error_title).toUpperCase(Locale.current)
                    } else {
                        stringResource(R.string.Default_error_title)
                    },
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 4.dp
                        )
                        .constrainAs(title) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(message.top)

                            centerHorizontallyTo(parent)
                        },
                    style = style.errorTitleTextStyle
                )
            }

            // Centred text with 16dp side padding lets long descriptions wrap inside the screen
            // width, and the 16dp bottom padding keeps them clear of the button.
            Text(
                text = stringResource(R.string.Default_error_description),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                    .constrainAs(message) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(button.top)

                        centerHorizontallyTo(parent)
                    },
                textAlign = TextAlign.Center,
                style = style.errorMessageTextStyle,
            )

            // The interaction source is remembered so the same instance survives recomposition; a
            // new one on each recomposition would drop the pressed state while the finger is still
            // down.
            val interactionSource = remember { MutableInteractionSource() }
            // Reading the pressed state here recomposes the screen on each press and release,
            // switching the background between the pressed and normal retry colours.
            val targetButtonColor = if (interactionSource.collectIsPressedAsState().value) {
                style.retryButtonColorPressed
            } else {
                style.retryButtonColorUp
            }
            Button(
                onClick = retryAction,
                modifier = Modifier
                    .constrainAs(button) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.value(50.dp)

                        centerHorizontallyTo(parent)
                    },
                interactionSource = interactionSource,
                elevation = null,
                shape = style.retryButtonShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = targetButtonColor
                )
            ) {
                Text(
                    text = stringResource(R.string.Default_retry).uppercase(),
                    maxLines = 1,
                    style = style.retryButtonTextStyle,
                )
            }
        }
    }

    @Composable
    fun LoadingState(modifier: Modifier) {
        // The caller's modifier decides the area, and the spinner, which has no progress value, is
        // centred in it both vertically and horizontally.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
        }
    }
}
