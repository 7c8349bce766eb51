package nl.pellatix.edition.article

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import com.michaelflisar.materialpreferences.datastore.DataStoreStorage
import kotlinx.coroutines.runBlocking
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.data.converters.*
import nl.pellatix.edition.article.data.repository.ArticleRepositoryImpl
import nl.pellatix.edition.article.di.ArticleDomainModule
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.usecase.GetArticleUseCase
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperLocalDataSourceImpl
import nl.pellatix.edition.internal.storage.file.FileSystemStorageImpl
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.testing.StandInServer
import nl.pellatix.local.PreferencesDataStore
import nl.pellatix.local.preferences.datasource.UserPreferencesDataSourceImpl
import nl.pellatix.local.OnboardingUserValuesDataSource
import nl.pellatix.local.utils.OnboardingToUserPreferencesMigration
import nl.pellatix.network.di.NetworkModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A5: an article is fetched from the stand-in server and mapped into its header and body blocks, as ArticleDomainModule wires it. */
@RunWith(AndroidJUnit4::class)
class ArticleLoadTest {

    @Test
    fun articleLoadsFromTheContentBackend() = runBlocking {
        val server = StandInServer.start()
        try {
            val useCase = GetArticleUseCase(articleRepository(server.baseUrl))

            val article = (useCase("a1b2c3", source = ArticleSource.DEFAULT) as ResultOf.Success).value
            assertEquals("Stadsraad stemt in met nieuw fietsplan", article.header.title)
            assertTrue(article.body.first() is Block.ParagraphBlock)
            assertTrue(article.body.any { it is Block.QuoteBlock })

            assertTrue(useCase("no-such-article", source = ArticleSource.DEFAULT) is ResultOf.Error)
        } finally {
            server.stop()
        }
    }

    companion object {
        /** The article repository as ArticleDomainModule and the converters' @Inject constructors wire it, on [baseUrl]. */
        internal fun articleRepository(baseUrl: String, textToSpeechEnabled: Boolean = false): ArticleRepositoryImpl {
            val context = ApplicationProvider.getApplicationContext<Context>()
            SettingSetup.init(context)
            val network = NetworkModule()
            val client = OkHttpClient()
            val retrofitBuilder = network.provideRetrofitBuilder(network.provideJson(), client, client, client)
            val configProvider = ConfigProvider(object : ConfigManager {
                override fun getString(key: String) = ""
                override fun getBoolean(key: String) = textToSpeechEnabled
                override val map = HashMap<String, Any?>()
            })
            val paragraph = ParagraphBlockMapper()
            val quote = QuoteBlockMapper()
            val embed = EmbedBlockMapper()
            val image = ImageBlockMapper()
            val video = VideoBlockMapper()
            val moment = LiveBlogMomentMapper(paragraph, quote, embed, image, video)
            val registry = BlockDtoMapperRegistry(
                AdvertisementBlockMapper(), AnswerBlockMapper(), CarouselBlockMapper(), ChapterHeaderBlockMapper(),
                EditorialTopicsBlockMapper(), embed, GroupBlockMapper(), HeaderBlockMapper(), image, ImageGridBlockMapper(),
                ListBlockMapper(), LiveBlogBlockMapper(moment), LiveBlogMomentBlockMapper(moment), paragraph,
                PodcastBlockMapper(), QuestionBlockMapper(), quote, ReadMoreBlockMapper(), ReviewBlockMapper(),
                SubHeaderBlockMapper(), UnknownBlockMapper(), video,
            )
            val articleMapper = ArticleDtoMapper(configProvider, ArticleBodyBlockDtoMapper(registry))
            val preferences = UserPreferencesDataSourceImpl(
                PreferencesDataStore(
                    OnboardingToUserPreferencesMigration(
                        OnboardingUserValuesDataSource(DataStoreStorage("onboarding_user_values_data_storage"))
                    ),
                    context,
                )
            )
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
