package nl.pellatix.edition.feature.edition.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.feature.edition.shared.mapper.PaperTitleMapper
import dagger.Binds
import nl.pellatix.edition.feature.edition.shared.EditionPapersDelegateImpl
import nl.pellatix.edition.feature.edition.shared.EditionPapersDelegate
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePapersDelegateImpl
import nl.pellatix.edition.archive.presentation.ui.shared.ArchivePapersDelegate

@Module
@InstallIn(SingletonComponent::class)
internal interface FeatureEditionModule {
    @Binds
    fun bindEditionPapersDelegate(impl: EditionPapersDelegateImpl): EditionPapersDelegate
    @Binds
    fun bindArchivePapersDelegate(impl: ArchivePapersDelegateImpl): ArchivePapersDelegate



    companion object {
        /**
         * No scope annotation, so each injection builds a new PaperTitleMapper.
         */
        @Provides
        fun providesPaperTitleMapper(context: Context) = PaperTitleMapper(context)
    }
}
