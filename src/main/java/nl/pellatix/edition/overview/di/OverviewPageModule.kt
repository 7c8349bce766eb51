/*
 * Wires the overview feature into the app-wide Hilt graph: the interface methods bind
 * implementations to domain interfaces, and the companion provides objects that need construction
 * logic. The view-data mappers are built by hand from the injected brand, the page mapper reads
 * the platform's debuggable flag, and the API is a Retrofit service assembled from the shared
 * RetrofitBuilder, the app base URL and a Json extended with fallback serializers. Only the
 * tracking binding is scoped here; the other bindings and providers are unscoped, so an injection
 * gets a new instance unless the implementation class scopes itself.
 */
package nl.pellatix.edition.overview.di

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.presentation.blocks.footer.OverviewFooterContentMapper
import nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore.OverviewArchivePaginationDelegate
import nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore.OverviewArchivePaginationDelegateImpl
import nl.pellatix.edition.overview.presentation.content.OverviewContentElementAccessibilityMapper
import nl.pellatix.edition.overview.presentation.content.OverviewContentElementViewDataMapper
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemAccessibilityMapper
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.content.OverviewPageDateTimeMapper
import nl.pellatix.edition.overview.presentation.content.OverviewPageMediaElementViewDataMapper
import nl.pellatix.edition.overview.presentation.content.style.ContentItemStyleProviderFactory
import nl.pellatix.edition.overview.presentation.model.OverviewViewDataMapper
import nl.pellatix.edition.overview.presentation.preview.createOverviewViewDataMapper
import nl.pellatix.edition.overview.presentation.screen.OverviewViewStateMapper
import nl.pellatix.edition.ui.components.label.label.LabelToStyleableViewDataMapper
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewDataMapper
import nl.pellatix.edition.ui.components.label.sublabel.SubLabelToStyleableViewDataMapper
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.overwriteWith

import nl.pellatix.edition.overview.data.OverviewPageApi
import nl.pellatix.edition.overview.data.dto.OverviewPageBlockDto
import nl.pellatix.edition.overview.data.dto.OverviewPageBlockUnknownDtoSerializer
import nl.pellatix.edition.overview.data.dto.OverviewPageBodyHeaderBlockDto
import nl.pellatix.edition.overview.data.dto.OverviewPageComponentDto
import nl.pellatix.edition.overview.data.dto.OverviewPageTapActionDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageContentElementDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageContentFooterDto
import nl.pellatix.edition.overview.data.dto.content.OverviewPageMediaDto
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import nl.pellatix.network.retrofit.polymorphicFallback

import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import dagger.Binds
import javax.inject.Singleton
import nl.pellatix.edition.overview.data.tracking.OverviewTrackingRepositoryImpl
import nl.pellatix.edition.overview.domain.tracking.OverviewTrackingRepository
import android.content.Context
import android.content.pm.ApplicationInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import nl.pellatix.edition.overview.data.OverviewPageMapper
import nl.pellatix.edition.overview.data.OverviewPageRepositoryImpl
import nl.pellatix.edition.overview.domain.OverviewRepository
import nl.pellatix.edition.injection.AppBaseUrl

@Module
@InstallIn(SingletonComponent::class)
interface OverviewPageModule {
    /** One repository for the app: the page scope an overview sets as it shows is the one its views and clicks are tracked with. */
    @Binds
    @Singleton
    fun bindOverviewTrackingRepository(impl: OverviewTrackingRepositoryImpl): OverviewTrackingRepository

    /**
     * This binding adds no scope, so an implementation without its own scope annotation is created
     * anew for each consumer.
     */
    @Binds
    fun bindOverviewRepository(impl: OverviewPageRepositoryImpl): OverviewRepository

    /**
     * Unscoped like the repository binding above, so whether instances are shared depends only on
     * the implementation class.
     */
    @Binds
    fun bindOverviewArchivePaginationDelegate(impl: OverviewArchivePaginationDelegateImpl): OverviewArchivePaginationDelegate

    companion object {

        // The overview's view-data mappers take the app's brand; the block mappers share one
        // content item mapper (see createOverviewViewDataMapper).
        @Provides
        fun provideOverviewViewDataMapper(brand: DpgBrand): OverviewViewDataMapper = createOverviewViewDataMapper(brand)

        /**
         * Builds the whole mapper tree by hand on each injection and passes the brand to every
         * piece that takes one. PremiumLabelViewDataMapper is constructed twice, once for the item
         * and once inside the accessibility mapper, so those are two separate instances. The
         * return type is inferred from the constructor call.
         */
        @Provides
        fun provideOverviewContentItemViewDataMapper(brand: DpgBrand) = OverviewContentItemViewDataMapper(
            overviewContentElementViewDataMapper = OverviewContentElementViewDataMapper(
                labelToStyleableViewDataMapper = LabelToStyleableViewDataMapper(brand),
                subLabelToStyleableViewDataMapper = SubLabelToStyleableViewDataMapper(brand),
                overviewPageMediaElementViewDataMapper = OverviewPageMediaElementViewDataMapper(),
            ),
            overviewFooterContentMapper = OverviewFooterContentMapper(brand, OverviewPageDateTimeMapper(brand)),
            premiumLabelViewDataMapper = PremiumLabelViewDataMapper(brand),
            overviewContentItemAccessibilityMapper = OverviewContentItemAccessibilityMapper(
                premiumLabelViewDataMapper = PremiumLabelViewDataMapper(brand),
                overviewContentElementAccessibilityMapper = OverviewContentElementAccessibilityMapper(),
            ),
            styleProviderFactory = ContentItemStyleProviderFactory(brand),
        )

        /**
         * Takes no dependencies and returns a new mapper on each injection.
         */
        @Provides
        fun provideOverviewViewStateMapper() = OverviewViewStateMapper()

        /**
         * A release build is one the platform does not mark debuggable; only there does the mapper
         * hide the content lists' next-page link.
         */
        @Provides
        fun provideOverviewPageMapper(@ApplicationContext context: Context): OverviewPageMapper =
            OverviewPageMapper(
                isReleaseBuild = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0,
            )

        /**
         * Builds its own Retrofit instance instead of reusing a shared service, so the overview
         * DTO fallbacks apply only to this API's responses. Because the provider is unscoped, this
         * runs again for every injection.
         */
        @Provides
        fun provideOverviewSectionsApi(
            retrofitBuilder: RetrofitBuilder,
            @AppBaseUrl appBaseUrl: HttpUrl
        ): OverviewPageApi {
            // The auth type is fixed here, so the when below always takes its first branch and
            // picks bearerWithFallbackClient; changing this value is how the service switches
            // clients.
            val authType = AuthType.BearerWithBasicFallback
            // Unknown polymorphic types fall back to their "unknown" DTOs instead of failing to parse
            val additionalSerializerModule = SerializersModule {
                // Block DTOs fall back through a dedicated serializer, while the six registrations
                // below each use an UnknownDto nested in their base type.
                polymorphicFallback(OverviewPageBlockDto::class, OverviewPageBlockUnknownDtoSerializer)
                polymorphicFallback(OverviewPageComponentDto::class, OverviewPageComponentDto.UnknownDto.serializer())
                polymorphicFallback(OverviewPageBodyHeaderBlockDto::class, OverviewPageBodyHeaderBlockDto.UnknownDto.serializer())
                polymorphicFallback(OverviewPageTapActionDto::class, OverviewPageTapActionDto.UnknownDto.serializer())
                polymorphicFallback(OverviewPageContentFooterDto::class, OverviewPageContentFooterDto.UnknownDto.serializer())
                polymorphicFallback(OverviewPageMediaDto::class, OverviewPageMediaDto.UnknownDto.serializer())
                polymorphicFallback(OverviewPageContentElementDto::class, OverviewPageContentElementDto.UnknownDto.serializer())
            }
            // Used as an expression, this when has to cover every AuthType, so a new auth type
            // stops this from compiling until it gets a client branch.
            val client: OkHttpClient = when (authType) {
                AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }
            // Copies the shared Json's settings into a new instance and leaves
            // retrofitBuilder.json unchanged. With overwriteWith, the fallbacks above replace any
            // conflicting registration already in the shared serializers module, so they win for
            // these base types.
            val json = Json(retrofitBuilder.json) {
                serializersModule = retrofitBuilder.json.serializersModule.overwriteWith(additionalSerializerModule)
            }
            // The converter decodes responses with this Json and labels serialized request bodies
            // as application/json.
            val factory: Converter.Factory = json.asConverterFactory("application/json".toMediaType())
            // Retrofit throws while building if the base URL has path segments but no trailing
            // slash. ResultAdapterFactory is checked before Retrofit's built-in call adapters for
            // each API method's return type.
            with(
                Retrofit.Builder()
                    .baseUrl(appBaseUrl)
                    .addCallAdapterFactory(ResultAdapterFactory())
                    .addConverterFactory(factory)
                    .client(client)
                    .build()
            ) {
                // The return inside with exits provideOverviewSectionsApi itself and hands back
                // Retrofit's generated implementation of OverviewPageApi.
                return create(OverviewPageApi::class.java)
            }
        }
    }
}
