/*
 * Shows a logout confirmation as a modal bottom sheet and reports the user's choice by writing a
 * SsoLogoutWarningResult into the view model's dialogResult. LogoutWarningPopup picks the popup
 * theme from the appearance and hands off to LogoutWarningPopupContent, which builds the sheet.
 * The sheet opens fully expanded. The header's cancel action and the first button write Cancel,
 * the second button writes Logout, and hiding the sheet writes Dismissed. These composables only
 * set dialogResult and never read it back.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.pellatix.pipoidcsdk.ui.Appearance

@Composable
fun LogoutWarningPopup(
    viewModel: SsoLogoutWarningViewModel,
    appearance: Appearance,
    appSiteName: String?,
    logo: Int?,
) {
    // Only Appearance.DARK selects the dark theme; every other Appearance value gets the light
    // one.
    PopupTheme(useDarkTheme = appearance == Appearance.DARK) {
        LogoutWarningPopupContent(appSiteName, logo, viewModel)
    }
}

@Composable
fun LogoutWarningPopupContent(
    appSiteName: String?,
    logo: Int?,
    viewModel: SsoLogoutWarningViewModel,
) {
    // With skipHalfExpanded set, a swipe down moves straight from Expanded to Hidden, so there is
    // no half-open state that is neither fully shown nor counted as dismissed.
    val modalBottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
            skipHalfExpanded = true,
        )
    // A hidden sheet counts as a dismissal
    if (!modalBottomSheetState.isVisible) {
        // This assignment happens during composition rather than in a callback, so it repeats on
        // every recomposition while the sheet stays hidden.
        viewModel.dialogResult = SsoLogoutWarningResult.Dismissed
    }

    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetContent = {
            Column(
                modifier = Modifier
                    .background(color = MaterialTheme.colors.background),
            ) {
                // Closing through the header is treated as Cancel, the same as the first button,
                // not as Dismissed.
                BrandedPopupHeader(
                    logo = logo,
                    onCancel = { viewModel.dialogResult = SsoLogoutWarningResult.Cancel },
                )
                Text(
                    text = "Wil je echt uitloggen?",
                    style = TextStyle(
                        fontSize = 24.sp,
                        lineHeight = 30.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                )
                // For an appSiteName of "Voorbeeld" the label becomes " bij Voorbeeld", whose
                // leading space lets it join the sentence below; for null it is empty and the
                // sentence reads without a site name.
                val textAppLabel = if (appSiteName != null)
                    " bij $appSiteName"
                else ""

                Text(
                    text = "Als je uitlogt$textAppLabel, word je mogelijk ook uitgelogd bij andere merken van Acme Uitgeverij. Je verliest dan de voordelen die je nu hebt omdat je ingelogd bent.",
                    style = TextStyle(
                        fontSize = 16.sp,
                        lineHeight = 23.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp, start = 20.dp, end = 20.dp),
                )
                Button(
                    onClick = {
                        viewModel.dialogResult = SsoLogoutWarningResult.Cancel
                    },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 25.dp, bottom = 10.dp)
                        .width(325.dp)
                        .height(45.dp)
                        .semantics {
                            // UI tests find the cancel button by this tag.
                            testTag = "cancelLogout"
                        },
                    elevation = null,
                ) {
                }
                // This button is the only path that yields Logout. Its secondary background and
                // onBackground border set it apart from the cancel button above it.
                Button(
                    onClick = {
                        viewModel.dialogResult = SsoLogoutWarningResult.Logout
                    },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 25.dp)
                        .width(325.dp)
                        .height(45.dp)
                        .semantics {
                            testTag = "doLogout"
                        },
                    elevation = null,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.secondary,
                    ),
                    border = BorderStroke(1.dp, color = MaterialTheme.colors.onBackground),
                ) {
                }
            }
        },
        modifier = Modifier.semantics {
            // This tag sits on the whole layout, so tests can check whether the popup is on screen
            // at all. The content slot is empty, so the layout draws only the sheet and its scrim.
            testTag = "logoutWarningPopup"
        },
        content = {},
    )
}
