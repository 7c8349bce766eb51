/*
 * Hilt module in the singleton component that makes Dagger supply BookmarkDelegateImpl wherever a
 * BookmarkDelegate is injected.
 */
package nl.pellatix.edition.feature.component.bookmark.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Binds
import nl.pellatix.edition.feature.component.bookmark.BookmarkDelegateImpl
import nl.pellatix.edition.feature.component.bookmark.BookmarkDelegate

@Module
@InstallIn(SingletonComponent::class)
interface BookmarkModule {
    @Binds
    fun bindBookmarkDelegate(impl: BookmarkDelegateImpl): BookmarkDelegate
}
