package nl.pellatix.edition.search.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.search.domain.GetSearchResultUseCase
import nl.pellatix.edition.search.domain.repository.SearchRepository
import dagger.Binds
import nl.pellatix.edition.search.tracking.SearchTrackingDelegateImpl
import nl.pellatix.edition.search.tracking.SearchTrackingDelegate

@Module
@InstallIn(SingletonComponent::class)
interface SearchModule {
    @Binds
    fun bindSearchTrackingDelegate(impl: SearchTrackingDelegateImpl): SearchTrackingDelegate



    companion object {
        @Provides
        fun provideGetSearchResultUseCase(searchRepository: SearchRepository) =
            GetSearchResultUseCase(searchRepository)
    }
}
