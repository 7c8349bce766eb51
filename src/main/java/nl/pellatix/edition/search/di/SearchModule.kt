package nl.pellatix.edition.search.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.search.domain.GetSearchResultUseCase
import nl.pellatix.edition.search.domain.repository.SearchRepository

@Module
@InstallIn(SingletonComponent::class)
interface SearchModule {

    companion object {
        @Provides
        fun provideGetSearchResultUseCase(searchRepository: SearchRepository) =
            GetSearchResultUseCase(searchRepository)
    }
}
