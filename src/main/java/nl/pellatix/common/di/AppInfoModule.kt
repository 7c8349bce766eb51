/*
 * Provides three app-wide strings to Hilt's singleton component, each under its own qualifier so
 * that injected plain Strings are told apart.
 */
package nl.pellatix.common.di

import android.content.Context
import android.os.Build

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import nl.pellatix.common.annotation.AndroidVersion
import nl.pellatix.common.annotation.AppDisplayVersion
import nl.pellatix.common.annotation.DeviceName

@Module
@InstallIn(SingletonComponent::class)
object AppInfoModule {

    /**
     * A null version name becomes an empty string, so this binding never yields null.
     */
    @Provides
    @AppDisplayVersion
    fun providesAppDisplayVersion(@ApplicationContext context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    @Provides
    @AndroidVersion
    fun providesAndroidVersion(): String = Build.VERSION.RELEASE

    /**
     * Maker and model are joined by a single space.
     */
    @Provides
    @DeviceName
    fun providesDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
