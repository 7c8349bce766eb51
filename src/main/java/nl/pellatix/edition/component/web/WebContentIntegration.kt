package nl.pellatix.edition.component.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.net.toUri
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.pellatix.domain.base.successValueOrNull
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase
import nl.pellatix.edition.component.web.ui.activity.WebViewIntegrationActivity

class WebContentIntegration(
    private val externalContentResolveUseCase: ExternalContentResolveUseCase
) {
    fun startActivity(
        activity: Activity,
        url: String,
        title: String? = null,
        drawMode: Boolean = false,
        deeplinkHandled: (String) -> Boolean = { false }
    ) {
        // The callback is stored under the URL string before the activity starts, so a later
        // onRedirect with that same URL finds it. Calling again with the same URL replaces the
        // earlier callback.
        externalContentResolveUseCase.onRedirectHandler(url, deeplinkHandled)
        WebViewIntegrationActivity.start(activity, url, title, drawMode)
    }

    fun runBrowser(context: Context, url: String, isCredentialedContent: Boolean) {
        if (isCredentialedContent) {
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                val result = externalContentResolveUseCase.execute(url)
                // If resolution fails or yields null, nothing is opened; otherwise handleUrl runs
                // on the IO thread.
                result.successValueOrNull?.toString()?.apply {
                    handleUrl(context, this)
                }
            }
        } else {
            handleUrl(context, url)
        }
    }

    fun handleUrl(context: Context, url: String) {
        if (url.startsWith("market://")) {
            handleMarketUrl(context, url)
        } else {
            openUrlInBrowser(context, url)
        }
    }

    fun openUrlInBrowser(context: Context, url: String) {
        Tolbaaken.log(
            message = "Open URL in browser: $url",
            logLevel = TolbaakenLogLevel.Debug
        )
        val defaultBrowserIntent = Intent(Intent.ACTION_VIEW)
        try {
            // When getBrowserPackageName returns null, setPackage leaves the package unset and the
            // system picks the handler. Only ActivityNotFoundException is caught.
            defaultBrowserIntent
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(getBrowserPackageName(context))
                .setData(url.toUri())

            context.startActivity(defaultBrowserIntent)
        } catch (exception: ActivityNotFoundException) {
            Tolbaaken.log(
                message = "Couldn't start default browser: ${exception.message}",
                logLevel = TolbaakenLogLevel.Error
            )
        }
    }

    fun handleMarketUrl(context: Context, url: String) {
        // Returns early when there is no id parameter, so the !! below never sees null.
        val appPackageName: String? = getAppPackageNameFromMarketUrl(url) ?: return
        val packageManager = context.packageManager
        // When the target app is installed, its launcher intent opens it instead of the store
        // page.
        val launchIntent =
            packageManager.getLaunchIntentForPackage(appPackageName!!)

        if (launchIntent != null) {
            context.startActivity(launchIntent)
        } else {
            val playStoreIntent =
                Intent(Intent.ACTION_VIEW, url.toUri())
            // NEW_TASK allows starting from a Context that is not an Activity.
            playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(playStoreIntent)
            } catch (exception: ActivityNotFoundException) {
                Tolbaaken.log(
                    message = "Play Store app not found: ${exception.message}",
                    logLevel = TolbaakenLogLevel.Warn
                )
                val webStoreUrl =
                    "https://play.google.com/store/apps/details?id=$appPackageName"
                openUrlInBrowser(context, webStoreUrl)
            }
        }
    }

    fun getAppPackageNameFromMarketUrl(url: String): String? {
        return try {
            // getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs
            // such as mailto:x. A missing id yields null without throwing.
            url.toUri().getQueryParameter("id")
        } catch (exception: UnsupportedOperationException) {
            Tolbaaken.log(
                message = "Error parsing market URL package name: ${exception.message}",
                logLevel = TolbaakenLogLevel.Error
            )
            null
        } catch (exception: NullPointerException) {
            Tolbaaken.log(
                message = "Error parsing market URL. Key is null: ${exception.message}",
                logLevel = TolbaakenLogLevel.Error
            )
            null
        }
    }

    fun getBrowserPackageName(context: Context): String? {
        val browserIntent = Intent(Intent.ACTION_VIEW, "https://".toUri())
        val resolveInfo = context.packageManager.resolveActivity(
            browserIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        return if (null != resolveInfo && resolveInfo.isDefault) {
            resolveInfo.activityInfo?.packageName
        } else {
            val activities =
                context.packageManager.queryIntentActivities(browserIntent, 0)
            activities.firstOrNull()?.activityInfo?.packageName
        }
    }

    companion object
}
