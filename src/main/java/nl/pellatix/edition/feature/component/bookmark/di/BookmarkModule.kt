package nl.pellatix.edition.feature.component.bookmark.di

import dagger.Module
import dagger.hilt.InstallIn

@Module
@InstallIn
interface BookmarkModule {
}
