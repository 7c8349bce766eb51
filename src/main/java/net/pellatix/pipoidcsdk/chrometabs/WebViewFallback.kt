/*
 * Shows an in-app WebView login screen with a top bar, for use when the login flow runs in a
 * WebView instead of a custom tab. The caller supplies the activity, an already-prepared WebView,
 * the appearance and the bar's colour. The close icon reports a cancelled login to PipOidc and
 * then finishes the activity.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * Builds the login screen around the caller's WebView, where colorRes is a colour resource id used
 * for the top bar background.
 */
@Composable
fun WebViewFallbackLogin(
    activity: AppCompatActivity,
    webView: WebView,
    appearance: Appearance,
    colorRes: Int
) {

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Image(
                        painter = painterResource(
                            id = when (appearance) {
                                // Only Appearance.DARK selects the dark logo; every other
                                // appearance value uses the default logo drawable.
                                Appearance.DARK -> R.drawable.dpg_media_account_logo_dark
                                else -> R.drawable.dpg_media_account_logo
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 4.dp, end = 32.dp, bottom = 4.dp)
                            .fillMaxSize()
                    )
                },
                navigationIcon = {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "Close",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clickable {
                                // The cancellation is reported before the activity finishes, so
                                // the login caller gets a LoginCanceled failure when the user
                                // closes the screen.
                                PipOidc.onCustomTabLoginResult(LoginResult.Failure.LoginCanceled())
                                activity.finish()
                            },
                        tint = if (appearance == Appearance.DARK) Color.White else Color.Black
                    )
                },
                backgroundColor = colorResource(colorRes),
                elevation = 2.dp
            )
        },
        content = { paddingValues ->
            WebViewFlow(webView, paddingValues.calculateTopPadding())
        }
    )
}

/**
 * Only the top padding from the Scaffold is applied, which keeps the WebView below the top bar.
 */
@Composable
fun WebViewFlow(webView: WebView, paddingTop: Dp) {
    // The factory returns the WebView passed in instead of creating a new one, so the caller keeps
    // control of its settings and loaded page.
    AndroidView(factory = {
        webView
    }, modifier = Modifier
        .padding(top = paddingTop)
        .fillMaxSize())
}
