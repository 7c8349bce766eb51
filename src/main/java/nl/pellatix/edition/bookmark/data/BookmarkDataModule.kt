/*
 * Wires the bookmark data layer into the app-wide Hilt singleton component. It binds the
 * controller, repository and first-foreground task to their interfaces, and provides the stores
 * and the Retrofit API. The foreground task joins a set, which is how startup code reaches
 * BookmarkController.onAppInitialize. The memory store is a singleton, so every
 * FailedBookmarksDataSource shares one list, while a new device store is built over the same
 * preferences file for each injection.
 */
package nl.pellatix.edition.bookmark.data

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.overwriteWith
import nl.pellatix.edition.bookmark.data.datasource.remote.BookmarkApi
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import dagger.Binds
import dagger.multibindings.IntoSet
import nl.pellatix.edition.startup.foreground.FirstTimeForegroundTask
import nl.pellatix.edition.bookmark.data.repository.BookmarkRepositoryImpl
import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository
import javax.inject.Named
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import nl.pellatix.edition.bookmark.data.datasource.store.DeviceBookmarkStore
import nl.pellatix.edition.bookmark.data.datasource.store.MemoryBookmarkStore

@Module
@InstallIn(SingletonComponent::class)
internal abstract class BookmarkDataModule {
    /**
     * IntoSet adds this task to the multibound set of FirstTimeForegroundTask instead of binding
     * the interface alone.
     */
    @Binds
    @IntoSet
    abstract fun bindBookmarkFirstForegroundTask(task: BookmarkFirstForegroundTask): FirstTimeForegroundTask
    @Binds
    abstract fun bindBookmarkController(impl: BookmarkControllerImpl): BookmarkController

    @Binds
    abstract fun bindBookmarkRepository(impl: BookmarkRepositoryImpl): BookmarkRepository

    companion object {
        /**
         * Singleton scope lets bookmarks added through one data source instance be read through
         * another within the same process.
         */
        @Provides
        @Singleton
        fun provideMemoryBookmarkStore(): MemoryBookmarkStore = MemoryBookmarkStore()

        /** The failed (unsynced) bookmarks are kept in their own preferences file, as the shared Json writes them. */
        @Provides
        fun provideDeviceBookmarkStore(
            @ApplicationContext context: Context,
            retrofitBuilder: RetrofitBuilder,
        ): DeviceBookmarkStore = DeviceBookmarkStore(
            context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE),
            retrofitBuilder.json,
        )

        @Provides
        fun provideBookmarkApi(
            retrofitBuilder: RetrofitBuilder,
            @Named("bff_services") bffBaseUrl: HttpUrl,
        ): BookmarkApi {
            // The when is over a constant, so only the bearer-with-basic-fallback client is
            // picked; the other branches keep the match exhaustive.
            val client: OkHttpClient = when (AuthType.BearerWithBasicFallback) {
                AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }
            // While this stays null, the Json copy keeps the builder's serializers module as is; a
            // non-null module would be merged with overwriteWith, its serializers taking
            // precedence.
            val additionalSerializerModule: SerializersModule? = null
            val json = Json(retrofitBuilder.json) {
                serializersModule = if (additionalSerializerModule != null) {
                    retrofitBuilder.json.serializersModule overwriteWith additionalSerializerModule
                } else {
                    retrofitBuilder.json.serializersModule
                }
            }
            val factory = json.asConverterFactory("application/json".toMediaType())
            // Requests use the base URL named bff_services and the client chosen above, with
            // ResultAdapterFactory for call adaptation and the copied Json for bodies.
            return Retrofit.Builder()
                .baseUrl(bffBaseUrl)
                .addCallAdapterFactory(ResultAdapterFactory())
                .addConverterFactory(factory)
                .client(client)
                .build()
                .create(BookmarkApi::class.java)
        }
    }
}
