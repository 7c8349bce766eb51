package nl.pellatix.edition.feature.component.bookmark.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface BookmarkModule {
}
