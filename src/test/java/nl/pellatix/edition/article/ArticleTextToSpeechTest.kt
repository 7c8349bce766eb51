package nl.pellatix.edition.article

import android.app.Application
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.testing.AmaliaTestSdk.settle
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.mappers.toToolbarModel
import nl.pellatix.edition.component.toolbar.ui.TextToSpeechViewData
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.testing.StandInServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * A6: an article with text to speech (loaded as in A5, the toggle on) gives its toolbar the speech action, and
 * the speech is handed to the media SDK's launcher as ArticleTextToSpeechHandler hands it; the SDK fetches the
 * clip from the stand-in server and its player plays it.
 */
@RunWith(AndroidJUnit4::class)
class ArticleTextToSpeechTest {

    @Test
    fun articleSpeechPlaysInTheMediaSdk() {
        // The SDK's media hosts are the string resources, which name 127.0.0.1:8765.
        val server = StandInServer.start(8765)
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(Looper.getMainLooper()).idle()

            val article = runBlocking {
                ArticleLoadTest.articleRepository(server.baseUrl, textToSpeechEnabled = true)
                    .getArticle("a1b2c3", null, ArticleSource.DEFAULT) as ResultOf.Success
            }.value
            val speech = article.toToolbarModel().textToSpeech as TextToSpeechViewData.Enabled

            MCDPGAudioLauncher.create().launchArticleAudioMetadata(
                MCDPGArticleAudioMetadata(speech.articleUrn, speech.title, speech.imageUrl, speech.articleUrl, false),
                autoPlay = true,
                playerPlaybackMode = MCDPGAudioPlayerPlaybackMode.ArticleAudioEmbed,
                shouldTrack = true,
            )

            var item: MediaItem? = null
            val controllers = AmaliaKoinContext.instance.requireKoin("test").get<AmaliaMediaControllerProvider>()
            settle {
                controllers.withController { item = it.currentMediaItem }
                item != null
            }
            assertTrue(item?.localConfiguration?.uri.toString(), item?.localConfiguration?.uri.toString().endsWith("/media/audio/clip-1.wav"))
        } finally {
            server.stop()
        }
    }
}
