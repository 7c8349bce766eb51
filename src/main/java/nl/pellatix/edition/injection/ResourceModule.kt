/*
 * Wraps the application context in an anonymous AndroidResourceProvider, so callers hold no
 * activity and resources follow the app's configuration rather than a screen's.
 */
package nl.pellatix.edition.injection

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.io.InputStream

import nl.pellatix.common.resource.AndroidResourceProvider

/**
 * The app's resources for classes that read strings and raw files without a Context.
 */
@Module
@InstallIn(SingletonComponent::class)
object ResourceModule {

    @Provides
    fun provideAndroidResourceProvider(@ApplicationContext context: Context): AndroidResourceProvider =
        object : AndroidResourceProvider {
            override fun getString(resId: Int): String = context.getString(resId)
            // The caller owns the returned stream and must close it.
            override fun openRawResource(resId: Int): InputStream = context.resources.openRawResource(resId)
        }
}
