package nl.pellatix.edition.injection

import android.content.Context
import android.content.pm.ApplicationInfo

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

/**
 * Whether this is a debug or a release build, read from the installed app's debuggable flag.
 */
@Module
@InstallIn(SingletonComponent::class)
class BuildTypeModule {

    @Provides
    @Named("isDebug")
    fun provideIsDebug(@ApplicationContext context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @Provides
    @Named("isReleaseBuild")
    fun provideIsReleaseBuild(@Named("isDebug") isDebug: Boolean): Boolean = !isDebug
}
