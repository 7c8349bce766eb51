/*
 * Provides the app's private storage locations as qualified File singletons and builds the edition
 * storage, asset download and content repositories on top of them. The content repository takes
 * the cache and files directories through the qualifiers declared here, plus the edition file
 * system. AssetLocator is unscoped, so the singleton file system and the singleton content
 * repository each receive their own EditionAssetLocator, each with its own download repositories.
 * All download APIs come from downloadApi and use the bearer-with-fallback client. The preflight
 * repository uses the preflight host when one is set, and otherwise the base url as a string.
 */
package nl.pellatix.edition.injection

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import nl.pellatix.edition.repositories.DownloadArticleApi
import nl.pellatix.edition.repositories.DownloadArticleRepository
import nl.pellatix.edition.repositories.DownloadArticleRepositoryHttp
import nl.pellatix.edition.repositories.DownloadFileApi
import nl.pellatix.edition.repositories.DownloadRepository
import nl.pellatix.edition.repositories.DownloadRepositoryHttp
import nl.pellatix.edition.repositories.article.AssetLocator
import nl.pellatix.edition.repositories.article.EditionAssetLocator
import nl.pellatix.edition.repositories.article.TabletEditionContentRepository
import nl.pellatix.edition.repositories.article.TabletEditionContentRepositoryImpl
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import okhttp3.HttpUrl
import retrofit2.Retrofit
import nl.pellatix.edition.repositories.article.EditionFileSystem
import nl.pellatix.edition.repositories.article.EditionFileSystemImpl
import nl.pellatix.edition.repositories.article.EditionResourceLocator

@Module
@InstallIn(SingletonComponent::class)
object FileModule {

    /**
     * BINARY retention keeps the qualifier in the class files, where Dagger's generated code
     * matches it, without making it visible to runtime reflection.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class EditionCacheDirectory

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class EditionJsonFile

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class CacheDirectory

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class FileDirectory

    /**
     * This only forms a path under filesDir. Nothing here creates the directory, and java.io.File
     * normalises away the trailing slash.
     */
    @Provides
    @Singleton
    @EditionCacheDirectory
    fun provideEditionCacheDirectory(@ApplicationContext context: Context) =
        File(context.filesDir, "editions/")

    /**
     * This JSON file sits beside the editions directory in filesDir. It is neither created nor
     * read here.
     */
    @Provides
    @Singleton
    @EditionJsonFile
    fun provideEditionJsonCacheFile(@ApplicationContext context: Context) =
        File(context.filesDir, "editions.json")

    /**
     * Android may delete files under cacheDir when storage runs low, so only data that can be
     * rebuilt belongs behind this qualifier.
     */
    @Provides
    @Singleton
    @CacheDirectory
    fun provideCacheDirectory(@ApplicationContext context: Context): File = context.cacheDir

    /**
     * This is the same filesDir that the two edition path providers above resolve against.
     */
    @Provides
    @Singleton
    @FileDirectory
    fun provideFileDirectory(@ApplicationContext context: Context): File = context.filesDir

    /**
     * Because this is a singleton, the AssetLocator it is given is resolved once and then kept for
     * the life of the file system.
     */
    @Provides
    @Singleton
    fun provideEditionFileSystem(
        @ApplicationContext context: Context,
        assetLocator: AssetLocator
    ): EditionFileSystem {
        // The content repository builds its storage root with this same getFilesInstance(context)
        // call, but receives a different AssetLocator instance.
        return EditionFileSystemImpl(
            storageRoot = EditionResourceLocator.StorageRoot.getFilesInstance(context),
            assetLocator = assetLocator
        )
    }

    /**
     * The tablet edition's assets: its zips and their files, downloaded where they are not stored
     * (the download APIs take absolute urls; the app base url only completes Retrofit).
     */
    @Provides
    fun provideAssetLocator(
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @AppBaseUrl baseUrl: HttpUrl,
    ): AssetLocator = EditionAssetLocator(
        DownloadRepositoryHttp(genericApi = downloadApi<DownloadFileApi>(retrofitBuilder, baseUrl)),
        DownloadArticleRepositoryHttp(Dispatchers.IO, downloadApi<DownloadArticleApi>(retrofitBuilder, baseUrl)),
    )

    /**
     * The tablet edition's content and caches (TabletEditionContentRepository.getInstance); its cache
     * is cleared on the IO dispatcher.
     */
    @Provides
    @Singleton
    fun provideTabletEditionContentRepository(
        @ApplicationContext context: Context,
        @CacheDirectory cacheDir: File,
        @FileDirectory filesDir: File,
        editionFileSystem: EditionFileSystem,
        assetLocator: AssetLocator,
    ): TabletEditionContentRepository = TabletEditionContentRepositoryImpl(
        cacheDir,
        filesDir,
        EditionResourceLocator.StorageRoot.getFilesInstance(context),
        Dispatchers.IO,
        editionFileSystem,
        assetLocator,
    )

    /**
     * The pre-flight (not yet published) tablet editions (the edition viewer's view models): from the host set
     * for them (the launcher's parameters), else the app's own.
     */
    @Provides
    fun providePreflightEditionRepository(
        apiHostRepo: nl.pellatix.network.httpnetwork.ApiHostRepo,
        retrofitBuilder: LegacyMoshiRetrofitBuilder,
        @AppBaseUrl baseUrl: HttpUrl,
        tabletEditionRepository: nl.pellatix.edition.repositories.TabletEditionRepository,
    ): nl.pellatix.edition.repositories.edition.PreflightEditionRepository =
        nl.pellatix.edition.repositories.edition.PreflightEditionRepositoryImpl(
            Dispatchers.IO,
            apiHostRepo.editionPreflightHost ?: baseUrl.toString(),
            DownloadRepositoryHttp(genericApi = downloadApi<DownloadFileApi>(retrofitBuilder, baseUrl)),
            tabletEditionRepository,
        )

    /**
     * The function must be inline so that T can be reified and T::class.java resolved. No
     * converter factory is added, so the API interfaces can only use types that Retrofit handles
     * without one. Each call builds a new Retrofit. Retrofit rejects a base url whose path does
     * not end in "/".
     */
    private inline fun <reified T> downloadApi(retrofitBuilder: LegacyMoshiRetrofitBuilder, baseUrl: HttpUrl): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(retrofitBuilder.bearerWithFallbackClient)
            .build()
            .create(T::class.java)
}
