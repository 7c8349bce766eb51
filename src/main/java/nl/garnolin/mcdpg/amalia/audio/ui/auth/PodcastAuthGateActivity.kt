/*
 * Resolves podcast authentication content in the background, then hands off to the auth gate
 * screen or shows an error, and finishes itself either way. onCreate starts a delayed spinner and
 * a job that runs the use case on the IO dispatcher. Success opens AmaliaAuthGateActivity with the
 * received next-intent stack; failure logs and shows a toast. close cancels both jobs and finishes
 * the activity, and it runs from onStop too, so leaving the screen aborts the lookup. Extras are
 * read lazily and must be supplied through newIntent.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.auth.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.intent.next.AmaliaNextIntentStack
import org.koin.core.component.inject

internal class PodcastAuthGateActivity : AppCompatActivity(R.layout.mcdpg_activity_podcast_for_auth_gate_resolver),
    AmaliaKoinComponent {

    private val podcastMediaSource: MyChannelsPodcastMediaSource by args(ARG_PODCAST_MEDIA_SOURCE)
    private val nextIntents: AmaliaNextIntentStack by args(ARG_NEXT_INTENT)

    private val authPodcastContentUsecase: GetAuthPodcastContentUsecase by inject()
    private val toastFactory: PodcastAuthGateToastFactory by inject()

    private var job: Job? = null
    private var spinnerJob: Job? = null
    /**
     * Each access builds a fresh scope, so cancellation depends only on the stored job and
     * spinnerJob references.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(Dispatchers.Main)
    private val loadingIndicator: ProgressBar by lazy {
        requireViewById<ProgressBar>(R.id.loading_indicator)
    }

    // Lazily reads a required intent extra of the given type.
    private inline fun <reified T : Any> args(key: String): Lazy<T> = lazy {
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        // A missing extra and an extra of the wrong type both end in the same exception.
        extras.get(key) as? T ?: throw IllegalArgumentException("$key argument is required.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoadingIndicator()
        job = main.launch {
            // The podcastMediaSource extra is first read here, so a missing-argument exception
            // surfaces inside this coroutine.
            when (val result = withContext(Dispatchers.IO) { authPodcastContentUsecase(podcastMediaSource) }) {
                is AmaliaResult.Success -> result.value.launchAuthGate()
                is AmaliaResult.Failure -> handleError(result.e)
            }
        }
    }

    /**
     * The auth gate covering this screen also triggers onStop, so close may run twice.
     */
    override fun onStop() {
        close()
        super.onStop()
    }

    private fun MCDPGAudioAuthContent.Podcast.launchAuthGate() {
        startActivity(createAuthGateIntent(this))
        // Finishing after startActivity keeps this screen out of the back stack.
        close()
    }

    private fun createAuthGateIntent(authContent: MCDPGAudioAuthContent.Podcast): Intent {
        return AmaliaAuthGateActivity.newIntent(this, authContent, nextIntents)
    }

    private fun handleError(e: Throwable) {
        log("Getting a podcast id from: ${podcastMediaSource.id} failed: $e")
        close()
        toastFactory.createFrom(e).show()
    }

    private fun close() {
        job?.cancel()
        spinnerJob?.cancel()
        // The isFinishing check stops finish from being called again when close runs a second time
        // from onStop.
        if (!isFinishing) finish()
    }

    private fun showLoadingIndicator() {
        spinnerJob = main.launch {
            delay(SPINNER_DELAY)
            loadingIndicator.visibility = View.VISIBLE
        }
    }

    companion object {

        private const val ARG_PODCAST_MEDIA_SOURCE = "ARG_PODCAST_MEDIA_SOURCE"
        private const val ARG_NEXT_INTENT = "ARG_NEXT_INTENT"

        /**
         * The spinner appears only if the lookup takes longer than 0.5 seconds, because close
         * cancels spinnerJob before it fires.
         */
        private val SPINNER_DELAY = 0.5.toDuration(DurationUnit.SECONDS)

        fun newIntent(
            context: Context,
            podcastMediaSource: MyChannelsPodcastMediaSource,
            nextIntents: AmaliaNextIntentStack
        ): Intent {
            // These extra keys must match the ones that args reads back.
            return Intent(context, PodcastAuthGateActivity::class.java)
                .also { intent ->
                    intent.putExtra(ARG_PODCAST_MEDIA_SOURCE, podcastMediaSource)
                    intent.putExtra(ARG_NEXT_INTENT, nextIntents)
                }
        }
    }
}
