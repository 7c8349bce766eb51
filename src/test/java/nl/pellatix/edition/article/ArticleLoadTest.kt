/*
 * Covers three article paths. The whole app is launched by a deep-link Intent against a local HTTP
 * server. A live-blog delegate is driven directly with coroutines over a hand-wired repository.
 * The pager view model is opened for a classic paper whose article list is absent from local
 * storage. articleRepository builds the mapper graph and Retrofit API in the same shape as the DI
 * module. unused creates interface proxies that throw UnsupportedOperationException, naming the
 * method, on any call, so an unexpected dependency use fails loudly.
 */
package nl.pellatix.edition.article

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import com.michaelflisar.materialpreferences.datastore.DataStoreStorage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.pellatix.common.DpgBrand
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.data.converters.*
import nl.pellatix.edition.article.data.repository.ArticleRepositoryImpl
import nl.pellatix.edition.article.di.ArticleDomainModule
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.repository.ArticleFontScaleRepository
import nl.pellatix.edition.article.domain.usecase.GetArticleUseCase
import nl.pellatix.edition.article.domain.usecase.GetLiveBlogMomentsUseCase
import nl.pellatix.edition.article.domain.usecase.GetLiveBlogNewMomentsCountUseCase
import nl.pellatix.edition.article.domain.usecase.ObserveArticleFontScaleUseCase
import nl.pellatix.edition.article.domain.usecase.SetArticleFontScaleUseCase
import nl.pellatix.edition.article.mappers.ArticleTypeMapper
import nl.pellatix.edition.article.mappers.button.LiveBlogNewMomentsButtonMapper
import nl.pellatix.edition.article.model.ArticlePageIdentifier
import nl.pellatix.edition.article.model.ArticlePagerViewData
import nl.pellatix.edition.article.model.ArticlePagerViewState
import nl.pellatix.edition.article.model.button.LiveBlogButtonState
import nl.pellatix.edition.article.presentation.ArticlePagerViewModel
import nl.pellatix.edition.article.presentation.live.LiveBlogMomentsDelegateImpl
import nl.pellatix.edition.domain.data.classic.paper.data.converters.ClassicPaperDtoMapper
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperLocalDataSourceImpl
import nl.pellatix.edition.domain.data.classic.paper.data.repository.LocalClassicPaperRepositoryImpl
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetClassicPaperArticleIdsUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.internal.storage.file.FileSystemStorageImpl
import nl.pellatix.edition.navigation.model.ArticleInteractionType
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.testing.PlayServicesInstalled
import nl.pellatix.edition.testing.Screen
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import nl.pellatix.local.PreferencesDataStore
import nl.pellatix.local.preferences.datasource.UserPreferencesDataSourceImpl
import nl.pellatix.local.OnboardingUserValuesDataSource
import nl.pellatix.local.utils.OnboardingToUserPreferencesMigration
import nl.pellatix.network.di.NetworkModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * An article opened by a link at the app's start shows its blocks, also those after a web embed (the embed's
 * web view takes the app's dark-mode setting); a live blog gets new moments (its repository wired as
 * ArticleDomainModule wires it); the pager opened from a classic paper without its article list shows the tapped article.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayServicesInstalled::class], instrumentedPackages = [PlayServicesInstalled.PACKAGE])
class ArticleLoadTest {

    /**
     * The 1600dp-tall window lets the whole article lay out, so the last block becomes a text
     * without scrolling.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    fun articleLinkShowsTheBlocksAfterAWebEmbed() {
        // The port the host strings name: the app's start reaches hosts that no override points elsewhere.
        val server = StandInServer.start(8765)
        // The finally block stops the server even when the wait fails, which frees port 8765 for
        // the next test.
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Called before the activity is built, because the app reaches its hosts as it starts.
            server.pointAppAt(app)
            // commit writes the flag synchronously, so it is stored before MainActivity reads
            // preferences.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
            // setClass sends the VIEW intent to MainActivity directly instead of resolving it
            // through intent filters.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.brand-a.example/wonen/fietsen~bm4n5o6")).setClass(app, MainActivity::class.java)
            // setup() takes the activity through create, start and resume.
            val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()

            // The last block, after the embed's web view; the window is tall enough to show the whole article.
            assertNotNull(Screen.waitFor(20) { Screen.texts(main).firstOrNull { it == "Dit is een citaat uit het stuk." } })
        } finally {
            server.stop()
        }
    }

    /** A live blog polls for new moments (the server publishes one more), shows the button, and a tap loads the new moment on top. */
    @Test
    fun liveBlogGetsNewMoments() = runBlocking {
        // Started without a port, because only the repository below uses it, through its baseUrl.
        val server = StandInServer.start()
        // Polling and loads run in this scope; it is cancelled in finally so no coroutine outlives
        // the test.
        val scope = CoroutineScope(Dispatchers.IO)
        try {
            val repository = articleRepository(server.baseUrl)
            // The cast throws ClassCastException when loading fails, which fails the test at this
            // point.
            val article = (GetArticleUseCase(repository)("g7h8i9", source = ArticleSource.DEFAULT) as ResultOf.Success).value
            val liveBlog = article.body.filterIsInstance<Block.LiveBlogBlock>().single()
            // The moments arrive newest first: Update 5 heads the list.
            assertEquals(listOf("Update 5", "Update 4", "Update 3", "Update 2", "Update 1"), liveBlog.moments.map { it.title })
            // pollingEnabled true makes onArticleUpdated start polling for the new-moments count.
            val delegate = LiveBlogMomentsDelegateImpl(
                GetLiveBlogNewMomentsCountUseCase(repository), GetLiveBlogMomentsUseCase(repository),
                LiveBlogNewMomentsButtonMapper(ArticleTypeMapper(DpgBrand.Volkskrant)), pollingEnabled = true,
            )

            delegate.onArticleUpdated(article, scope)
            // Waits for the first Shown button state; withTimeout throws after 5 s if polling
            // never reports new moments.
            withTimeout(5_000) { delegate.liveBlogButtonState.first { it is LiveBlogButtonState.Shown } }
            // Polling stops once the button shows, so only the click's load runs from here on.
            delegate.cancelPolling()

            // The click reports its result through a callback; this deferred turns that callback
            // into something await can wait on.
            val updated = CompletableDeferred<Article>()
            // Passes the dateTime of the list's first moment, which is the newest known one,
            // "Update 5".
            delegate.onLiveBlogNewMomentsClicked(article, liveBlog.id, liveBlog.moments.first().dateTime, scope) { updated.complete(it) }
            val moments = withTimeout(5_000) { updated.await() }.body.filterIsInstance<Block.LiveBlogBlock>().single().moments
            assertEquals("Update 6", moments.first().title)
            // The new moment heads the list, and the five earlier ids follow in their original
            // order: dropping one of six leaves exactly the old list.
            assertEquals(liveBlog.moments.map { it.id }, moments.drop(1).map { it.id })
        } finally {
            scope.cancel()
            server.stop()
        }
    }

    /**
     * Opened from a classic paper whose article list is not on the device, the pager shows the tapped article (whose
     * page loads it or shows its error and retry) instead of loading forever.
     */
    @Test
    fun classicPaperPagerWithoutItsArticleListShowsTheTappedArticle() = runBlocking {
        // The classic paper repository reads from the app's files directory, where no article list
        // for "paper-1" has been written.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val papers = LocalClassicPaperRepositoryImpl(
            ClassicPaperLocalDataSourceImpl(FileSystemStorageImpl(context.filesDir), unused()),
            ClassicPaperDtoMapper(),
        )
        // Font scale repository whose setter does nothing and whose flow stays null.
        val fontScales = object : ArticleFontScaleRepository {
            override suspend fun setArticleFontScale(fontScale: Float) = Unit
            override val observeArticleFontScale = MutableStateFlow<Float?>(null)
        }
        // Consent and login dependencies are throwing proxies, so the test expects the pager to
        // reach Content without calling them. The SavedStateHandle carries the tapped id, the
        // source and the paper id under the keys the view model reads.
        val viewModel = ArticlePagerViewModel(
            unused<ConsentManager>(), GetClassicPaperArticleIdsUseCase(papers),
            IsLoggedInUseCase(unused()), ObserveLoggedInStateChangeUseCase(unused()),
            SetArticleFontScaleUseCase(fontScales), ObserveArticleFontScaleUseCase(fontScales),
            SavedStateHandle(mapOf("SELECTED_ARTICLE_ID" to "k1l2m3", "SOURCE" to ArticleSource.CLASSIC_PAPER, "CLASSIC_PAPER_ID" to "paper-1")),
        )

        // Skips any loading states and takes the first Content; it times out after 5 s if the
        // pager never leaves loading.
        val shown = withTimeout(5_000) { viewModel.viewState.first { it is ArticlePagerViewState.Content } }
        val tapped = ArticlePageIdentifier.ClassicPaper("k1l2m3", "paper-1", ArticleInteractionType.Tap, ArticleSource.CLASSIC_PAPER)
        // With no article list, the pager holds only the tapped article, at index 0.
        assertEquals(ArticlePagerViewState.Content(ArticlePagerViewData(listOf(tapped), 0)), shown)
    }

    /** A stand-in of [T] that this case never calls. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    /**
     * A companion member, so articleRepository can be called without a test instance; internal
     * makes it visible across the module.
     */
    companion object {
        /** The article repository as ArticleDomainModule and the converters' @Inject constructors wire it, on [baseUrl]. */
        internal fun articleRepository(baseUrl: String): ArticleRepositoryImpl {
            val context = ApplicationProvider.getApplicationContext<Context>()
            // SettingSetup is initialised before the DataStoreStorage below is created.
            SettingSetup.init(context)
            val network = NetworkModule()
            val client = OkHttpClient()
            // The one OkHttpClient is passed for all three client parameters.
            val retrofitBuilder = network.provideRetrofitBuilder(network.provideJson(), client, client, client)
            // This config answers "" and false for every key and has an empty map, so
            // ArticleDtoMapper sees every feature off.
            val configProvider = ConfigProvider(object : ConfigManager {
                override fun getString(key: String) = ""
                override fun getBoolean(key: String) = false
                override val map = HashMap<String, Any?>()
            })
            // The paragraph, quote, embed, image and video mappers are single instances shared by
            // the moment mapper and the registry, so blocks map the same way inside and outside
            // live-blog moments.
            val paragraph = ParagraphBlockMapper()
            val quote = QuoteBlockMapper()
            val embed = EmbedBlockMapper()
            val image = ImageBlockMapper()
            val video = VideoBlockMapper()
            // Moment blocks are mapped with the five shared block mappers.
            val moment = LiveBlogMomentMapper(paragraph, quote, embed, image, video)
            val registry = BlockDtoMapperRegistry(
                AdvertisementBlockMapper(), AnswerBlockMapper(), CarouselBlockMapper(), ChapterHeaderBlockMapper(),
                EditorialTopicsBlockMapper(), embed, GroupBlockMapper(), HeaderBlockMapper(), image, ImageGridBlockMapper(),
                ListBlockMapper(), LiveBlogBlockMapper(moment), LiveBlogMomentBlockMapper(moment), paragraph,
                PodcastBlockMapper(), QuestionBlockMapper(), quote, ReadMoreBlockMapper(), ReviewBlockMapper(),
                SubHeaderBlockMapper(), UnknownBlockMapper(), video,
            )
            // The same article mapper is also wrapped by ClassicPaperArticleDtoMapper below.
            val articleMapper = ArticleDtoMapper(configProvider, ArticleBodyBlockDtoMapper(registry))
            // Preferences are backed by a DataStore that migrates the onboarding values on first
            // read.
            val preferences = UserPreferencesDataSourceImpl(
                PreferencesDataStore(
                    OnboardingToUserPreferencesMigration(
                        OnboardingUserValuesDataSource(DataStoreStorage("onboarding_user_values_data_storage"))
                    ),
                    context,
                )
            )
            // The API is built on baseUrl, so every request goes to the server the caller started.
            return ArticleRepositoryImpl(
                ArticleDomainModule.provideArticleApi(retrofitBuilder, baseUrl.toHttpUrl()),
                articleMapper,
                LiveBlogMomentsDtoMapper(moment),
                ClassicPaperArticleDtoMapper(articleMapper),
                ClassicPaperLocalDataSourceImpl(FileSystemStorageImpl(context.filesDir), preferences),
            )
        }
    }
}
