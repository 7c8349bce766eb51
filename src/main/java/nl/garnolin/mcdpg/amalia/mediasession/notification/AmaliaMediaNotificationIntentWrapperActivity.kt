/*
 * A short-lived activity that the PendingIntent from createPendingIntent opens. On resume it looks
 * up the active player's media source. For the two podcast source types only, it starts whatever
 * intent the injected intent provider builds. It then finishes itself in every case, so it closes
 * at once. Both of its dependencies come from Koin through AmaliaKoinComponent.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import android.app.Activity
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_CANCEL_CURRENT
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import org.koin.core.component.inject

class AmaliaMediaNotificationIntentWrapperActivity : Activity(), AmaliaKoinComponent {

    private val mediaSessionRepository: AmaliaPlayerManagerSessionRepository by inject()
    private val mediaNotificationProvider: AmaliaMediaNotificationIntentProvider by inject()

    override fun onResume() {
        super.onResume()

        // Any null along this chain, such as having no active player manager, gives a null source,
        // which matches no branch.
        val mediaSource =
            mediaSessionRepository.activePlayerManager.value?.contentState?.mediaSource

        when {
            mediaSource is MyChannelsPodcastMediaSource ||
                mediaSource is OmnyMediaSource -> startNotificationIntent()
            mediaSource is RadioMediaSource -> {}
            mediaSource is GameAdMediaSource -> {}
            mediaSource is UrlAdMediaSource -> {}
            mediaSource is MyChannelsMediaSource -> {}
            mediaSource is ProductionMediaSource -> {}
            mediaSource is UrlMediaSource -> {}
        }

        // This runs whether or not an intent was started, so the wrapper closes after each resume.
        finish()
    }

    private fun startNotificationIntent() {
        // With no creator set, nothing is started and the activity just finishes.
        mediaNotificationProvider.notificationIntentCreator?.invoke(this)?.also {
            startActivity(it)
        }
    }

    companion object {
        private const val PENDING_INTENT_REQUEST_CODE = 8888
        /**
         * FLAG_IMMUTABLE is added only from API 23, where the constant exists. FLAG_CANCEL_CURRENT
         * replaces any pending intent already held for the same request code and intent.
         */
        private val pendingIntentFlags =
            if (SDK_INT >= 23) {
                FLAG_CANCEL_CURRENT or FLAG_IMMUTABLE
            } else {
                FLAG_CANCEL_CURRENT
            }

        private fun createIntent(context: Context): Intent {
            return Intent(
                context,
                AmaliaMediaNotificationIntentWrapperActivity::class.java
            )
        }

        fun createPendingIntent(context: Context): PendingIntent {
            return PendingIntent.getActivity(
                context,
                PENDING_INTENT_REQUEST_CODE,
                createIntent(context),
                pendingIntentFlags
            )
        }
    }
}
