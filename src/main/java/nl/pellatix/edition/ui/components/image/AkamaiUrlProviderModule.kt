package nl.pellatix.edition.ui.components.image

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.common.DpgBrand
import nl.pellatix.network.httpnetwork.ApiHostRepo

/**
 * The AkamaiUrlProvider that AkamaiUrlProviderEntryPoint hands to AkamaiImage: the brand's article
 * and classic-paper image hosts, as ApiHostRepo gives them when the provider is first made.
 */
@Module
@InstallIn(SingletonComponent::class)
object AkamaiUrlProviderModule {

    @Provides
    @Singleton
    fun provideAkamaiUrlProvider(apiHostRepo: ApiHostRepo, brand: DpgBrand): AkamaiUrlProvider =
        AkamaiUrlProvider(
            articleDomain = apiHostRepo.getArticleAkamaiBaseHost(brand),
            classicPaperDomain = apiHostRepo.getClassicPaperAkamaiBaseHost(brand),
        )
}
