package nl.pellatix.edition.legacy.services.pdf

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.Locale
import javax.inject.Singleton
import nl.pellatix.edition.domain.analytics.dispatcher.manager.TrackingManager

/**
 * The older PDF loading screen's repository (written from its caller, viewmodel/cnv PdfLoadingViewModel):
 * one PdfViewerRepositoryImpl for the app, in the default locale.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object PdfViewerRepositoryModule {
    @Provides
    @Singleton
    fun providePdfViewerRepository(@ApplicationContext context: Context, trackingManager: TrackingManager): PdfViewerRepository =
        PdfViewerRepositoryImpl(context, Locale.getDefault(), trackingManager)
}
