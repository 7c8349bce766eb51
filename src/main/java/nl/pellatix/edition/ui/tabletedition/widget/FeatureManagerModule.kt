package nl.pellatix.edition.ui.tabletedition.widget

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.Locale

/**
 * The tablet edition viewer's feature manager (EditionViewerActivity injects it), on the app's
 * resources and its Dutch locale (the one EditionPageView formats dates in). Here, beside its
 * internal implementation, since both come in with the viewer.
 */
@Module
@InstallIn(SingletonComponent::class)
object FeatureManagerModule {
    @Provides
    fun provideFeatureManager(@ApplicationContext context: Context): FeatureManager =
        FeatureManagerImpl(context, Locale("nl"))
}
