/*
 * Wires the classic newspaper feature into the Hilt singleton graph. It binds the repository and
 * remote data source interfaces to their implementations and provides the network and storage
 * pieces they depend on. One Retrofit instance feeds both API interfaces, while a cache
 * subdirectory, together with the unzip helper, feeds the local data source.
 */
package nl.pellatix.feature.cnv.di

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import nl.pellatix.data.cnv.repository.CnvRepositoryImpl
import nl.pellatix.data.datasource.CnvLocalDataSource
import nl.pellatix.data.datasource.CnvRemoteDataSource
import nl.pellatix.domain.cnv.pdf.domain.repository.CnvRepository
import nl.pellatix.local.cnv.datasource.CnvLocalDataSourceImpl
import nl.pellatix.local.cnv.datasource.UnZipHelper
import nl.pellatix.remote.api.cnv.JsonArchiveApi
import nl.pellatix.remote.api.cnv.PdfZipApi
import nl.pellatix.remote.cnv.pdf.CnvRemoteDataSourceImpl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
abstract class CnvModule {

    @Binds
    abstract fun bindCnvRepository(impl: CnvRepositoryImpl): CnvRepository

    @Binds
    abstract fun bindCnvRemoteDataSource(impl: CnvRemoteDataSourceImpl): CnvRemoteDataSource

    companion object {

        /**
         * Unscoped, so each injection builds a fresh OkHttpClient and Retrofit. The API providers
         * below likewise create a new proxy on each call.
         */
        @Provides
        fun provideCnvRetrofit(): Retrofit {
            // Read timeout is 30 s and connect timeout is 20 s. The interceptor passes each
            // request through unchanged and only prints the response to standard output.
            val client: OkHttpClient = OkHttpClient()
                .newBuilder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .addInterceptor { chain: Interceptor.Chain ->
                    val response = chain.proceed(chain.request())
                    println(response)
                    response
                }
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .build()

            // The base URL comes from the cnv.archive.url system property when it is set,
            // otherwise from a fixed local default; Retrofit rejects a base URL that does not end
            // with a slash. Moshi decodes JSON bodies, and the RxJava2 adapter lets API methods
            // return Rx types.
            return Retrofit.Builder()
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create())
                .baseUrl(System.getProperty("cnv.archive.url") ?: "http://127.0.0.1:8765/TRN/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        @Provides
        fun provideJsonArchiveApi(retrofit: Retrofit): JsonArchiveApi {
            return retrofit.create(JsonArchiveApi::class.java)
        }

        @Provides
        fun providePdfZipApi(retrofit: Retrofit): PdfZipApi {
            return retrofit.create(PdfZipApi::class.java)
        }

        /**
         * Only builds a path under the app cache directory; nothing here creates the directory.
         */
        @Provides
        @Singleton
        fun providePdfStorageDirectory(@ApplicationContext appContext: Context): File {
            return File(appContext.cacheDir, "pdf")
        }

        /**
         * Despite its name, this is a provider, not a binding. Singleton scope keeps a single
         * local data source, built on the singleton storage directory.
         */
        @Provides
        @Singleton
        fun bindsCnvLocalDataSource(pdfFileStorage: File, unzipHelper: UnZipHelper): CnvLocalDataSource {
            return CnvLocalDataSourceImpl(pdfFileStorage, unzipHelper)
        }

        @Retention(AnnotationRetention.BINARY)
        @Qualifier
        annotation class PdfFileLocation
    }
}
