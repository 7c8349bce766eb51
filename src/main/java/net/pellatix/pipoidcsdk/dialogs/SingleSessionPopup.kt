/*
 * Shows a modal dialog telling the user they were signed in automatically, optionally naming their
 * email, and passes the user's choice to the view model through setResult. SingleSessionPopup
 * picks the popup theme from the appearance and delegates to SingleSessionPopupContent, which
 * builds a dimmed full-screen backdrop with a centred card holding a branded header, the message,
 * a link to sign in with another address and a close button. Each way out calls setResult with an
 * SsoSingleSessionDialogResult value: system dismissal and backdrop taps both send Dismissed,
 * while the header's cancel, the link and the button send Cancel, NewLogin and CloseButton, so the
 * caller can tell these apart. All visible text is fixed Dutch wording, not taken from resources.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import net.pellatix.pipoidcsdk.ui.Appearance

@Composable
fun SingleSessionPopup(
    viewModel: SsoSingleSessionDialogViewModel,
    appearance: Appearance,
    email: String?,
    @DrawableRes logo: Int?
) {
    // Only Appearance.DARK selects the dark theme; every other appearance value gets the light
    // one.
    PopupTheme(useDarkTheme = appearance == Appearance.DARK) {
        SingleSessionPopupContent(viewModel, email, logo)
    }
}

@Composable
fun SingleSessionPopupContent(
    viewModel: SsoSingleSessionDialogViewModel,
    email: String?,
    @DrawableRes logo: Int?
) {
    // Back presses and other platform dismiss requests report Dismissed, the same result as
    // tapping the backdrop, so the caller cannot tell these two apart.
    Dialog(onDismissRequest = { viewModel.setResult(SsoSingleSessionDialogResult.Dismissed) }) {
        // The Box fills the dialog window with onSurface at 32% alpha as a scrim, and any tap that
        // lands outside the card dismisses the dialog; the test tag lets UI tests find the popup.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.onSurface.copy(alpha = 0.32f))
                .clickable { viewModel.setResult(SsoSingleSessionDialogResult.Dismissed) }
                .semantics { testTag = "singleSessionPopup" },
            contentAlignment = Alignment.TopStart
        ) {
            // The card is centred, at most 400dp wide with 10dp side margins, and clipped to 16dp
            // corners so its background follows the rounded shape. Its no-op clickable has no
            // indication, so taps on the card show no ripple, and the remembered interaction
            // source is kept across recompositions.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(max = 400.dp)
                    .padding(start = 10.dp, end = 10.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colors.background, RoundedCornerShape(16.dp))
                    // Swallows clicks so they don't reach the dismissing backdrop
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { }
            ) {
                // Cancelling from the header reports Cancel, which is a different result from the
                // Dismissed sent by the backdrop.
                BrandedPopupHeader(
                    logo = logo,
                    onCancel = {
                        viewModel.setResult(SsoSingleSessionDialogResult.Cancel)
                    }
                )

                Column(
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                ) {
                    // The sentence ends in " met" when an email follows on the next line and in a
                    // full stop otherwise; a null email gives "Je bent automatisch ingelogd." as
                    // the whole message.
                    Text(
                        text = "Je bent automatisch ingelogd${if (email != null) " met" else "."}",
                        Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth(),
                        style = TextStyle(
                            color = MaterialTheme.colors.onBackground,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                            lineHeight = 23.sp
                        )
                    )
                    // The email appears only when it is non-null. It sits on its own line at
                    // weight 500, and its trailing full stop completes the sentence above.
                    if (email != null) {
                        Text(
                            text = "$email.",
                            Modifier
                                .fillMaxWidth(),
                            style = TextStyle(
                                color = MaterialTheme.colors.onBackground,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center,
                                lineHeight = 23.sp
                            )
                        )
                    }
                    // This underlined text acts as a link rather than a button, and its test tag
                    // lets UI tests tap it.
                    Text(
                        text = "Inloggen met ander e-mailadres",
                        Modifier
                            .fillMaxWidth()
                            .semantics { testTag = "startNewLogin" }
                            .clickable {
                                // Reports NewLogin, which asks the caller to start a fresh sign-in
                                // instead of keeping the automatic session.
                                viewModel.setResult(SsoSingleSessionDialogResult.NewLogin)
                            },
                        style = TextStyle(
                            color = MaterialTheme.colors.onBackground,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            textDecoration = TextDecoration.Underline,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                    )

                    // The button has a fixed 205 by 40dp size, square corners, the secondary
                    // colour and a 1dp onBackground border. It reports CloseButton, which stays
                    // distinct from the Dismissed sent by the backdrop.
                    Button(
                        onClick = { viewModel.setResult(SsoSingleSessionDialogResult.CloseButton) },
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 15.dp, bottom = 20.dp)
                            .width(205.dp)
                            .height(40.dp)
                            .semantics { testTag = "closeButton" },
                        shape = RectangleShape,
                        border = BorderStroke(width = 1.dp, color = MaterialTheme.colors.onBackground),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.secondary
                        ),
                    ) { Text("Sluit") }
                }
            }
        }
    }
}
