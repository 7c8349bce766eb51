package nl.pellatix.edition.feature.edition.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.feature.edition.shared.mapper.PaperTitleMapper

@Module
@InstallIn(SingletonComponent::class)
interface FeatureEditionModule {

    companion object {
        /**
         * No scope annotation, so each injection builds a new PaperTitleMapper.
         */
        @Provides
        fun providesPaperTitleMapper(context: Context) = PaperTitleMapper(context)
    }
}
