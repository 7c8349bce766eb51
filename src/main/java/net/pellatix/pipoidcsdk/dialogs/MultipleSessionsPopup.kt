/*
 * Shows a Compose modal bottom sheet that lists existing sessions and offers a link to log in with
 * another address, and reports the user's choice to SsoMultipleSessionDialogViewModel through
 * setMultipleSessionDialogResult. MultipleSessionsPopup applies PopupTheme and then delegates to
 * MultipleSessionsPopUpContent, which lays out the header, the explanatory texts, the session rows
 * and the link. One sheet state drives the flow: it starts expanded, the new-login link hides it,
 * and any composition in which it is not visible sets the Dismissed result. Picking a session is
 * left to PopupSessions, which receives the same view model.
 */
package net.pellatix.pipoidcsdk.dialogs

import net.pellatix.pipoidcsdk.model.PipSession
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * Takes sessions as List<Any>, so only the PipSession elements among them are ever shown.
 */
@Composable
fun MultipleSessionsPopUpContent(
    pipSessions: List<Any>,
    logo: Int?,
    appSiteName: String?,
    viewModel: SsoMultipleSessionDialogViewModel
) {
    // Starting Expanded shows the sheet on first composition, and skipping the half-expanded state
    // makes it go straight between fully open and hidden.
    val multipleSessionsPopupState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded,
                                      skipHalfExpanded = true)
    // This runs during composition, so it sets Dismissed on every recomposition while the sheet is
    // hidden, whether it was swiped away, closed by a scrim tap or hidden by the new-login link
    // below.
    if (!multipleSessionsPopupState.isVisible) {
        viewModel.setMultipleSessionDialogResult(SsoMultipleSessionsDialogResult.Dismissed)
    }
    // The scope is needed because hide() is a suspend function and cannot be called directly from
    // the click handler.
    val coroutineScope = rememberCoroutineScope()
    // The trailing content lambda is empty, so the sheet and its scrim are all this composable
    // draws.
    ModalBottomSheetLayout(
        modifier = Modifier.semantics(false) { testTag = "multipleSessionsPopup" },
        sheetShape = RoundedCornerShape(topStart = 16.dp,
                                        topEnd = 16.dp,
                                        bottomStart = 0.dp,
                                        bottomEnd = 0.dp),
        sheetContent = {
            Column(modifier = Modifier.background(MaterialTheme.colors.background),
                   verticalArrangement = Arrangement.Top,
                   horizontalAlignment = Alignment.Start) {
                // Cancel only records the result and does not hide the sheet here.
                BrandedPopupHeader(logo, onCancel = {
                    viewModel.setMultipleSessionDialogResult(SsoMultipleSessionsDialogResult.Cancel)
                })
                Text(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                     text = "Je bent nog niet ingelogd",
                     style = TextStyle(
                         fontSize = 24.sp,
                         fontWeight = FontWeight(700),
                         textAlign = TextAlign.Center,
                         lineHeight = 30.sp,
                     ))
                Text(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                     text = "Klik op jouw e-mailadres om in te loggen",
                     style = TextStyle(
                         fontSize = 16.sp,
                         fontWeight = FontWeight(600),
                         textAlign = TextAlign.Center,
                         lineHeight = 21.sp,
                     ))
                // With appSiteName null, the sentence ends without the site clause; with "Site" it
                // ends in "inloggen op Site. ".
                Text(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 50.dp, top = 15.dp, end = 50.dp, bottom = 30.dp),
                     text = "Omdat je al bij één of meerdere merken van Voorbeeld Uitgevers bent ingelogd, kun je nu met één klik inloggen${if (appSiteName != null) " op ${appSiteName}" else ""}. ",
                     style = TextStyle(
                         fontSize = 16.sp,
                         fontWeight = FontWeight(400),
                         textAlign = TextAlign.Center,
                         lineHeight = 23.sp,
                     ))
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // filterIsInstance drops every element that is not a PipSession, and an empty
                    // result is still passed on.
                    PopupSessions(viewModel, pipSessions.filterIsInstance<PipSession>())
                }
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Text(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 30.dp)
                        .align(Alignment.CenterVertically)
                        .semantics(false) { testTag = "startNewLogin" }
                        .clickable {
                            // NewLogin is set before hide() suspends for the closing animation, so
                            // the view model holds it before the visibility check above fires.
                            coroutineScope.launch {
                                viewModel.setMultipleSessionDialogResult(SsoMultipleSessionsDialogResult.NewLogin)
                                multipleSessionsPopupState.hide()
                            }
                        },
                         text = "Inloggen met ander e-mailadres",
                         style = TextStyle(
                             fontSize = 16.sp,
                             fontWeight = FontWeight(400),
                             color = PopupTheme.colors.hyperlink,
                             textDecoration = TextDecoration.Underline,
                             lineHeight = 21.sp,
                         ))
                }
            }
        }, sheetState = multipleSessionsPopupState,
    ) {}
}

/**
 * Public entry point that only picks the theme and forwards its arguments in the order the content
 * function expects.
 */
@Composable
fun MultipleSessionsPopup(
    viewModel: SsoMultipleSessionDialogViewModel,
    pipSessions: List<Any>,
    appearance: Appearance,
    appSiteName: String?,
    logo: Int?,
) {
    // Only Appearance.DARK selects the dark palette; any other value gets the light one.
    PopupTheme(useDarkTheme = appearance == Appearance.DARK) {
        MultipleSessionsPopUpContent(pipSessions, logo, appSiteName, viewModel)
    }
}
