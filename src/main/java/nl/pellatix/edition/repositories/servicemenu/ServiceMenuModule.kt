package nl.pellatix.edition.repositories.servicemenu

import android.content.Context
import be.pellatix.android.news.mobilevk.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlin.coroutines.CoroutineContext
import nl.pellatix.edition.AndroidResourceProvider

/**
 * The older service menu's repository, read from the bundled service_menu resource (written from
 * its callers: LiveServiceMenuViewModel and SectionsViewModel inject it).
 */
@Module
@InstallIn(SingletonComponent::class)
object ServiceMenuModule {

    @Provides
    fun provideServiceMenuRepository(
        @ApplicationContext context: Context,
        coco: CoroutineContext,
    ): ServiceMenuRepository = ServiceMenuRepositoryImpl(
        coco,
        ServiceMenuLocalDataSource(AndroidResourceProvider.getInstance(context), R.raw.service_menu)
    )
}
