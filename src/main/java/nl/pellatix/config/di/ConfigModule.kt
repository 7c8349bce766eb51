/*
 * Supplies app-wide Hilt bindings for remote config, the system font scale, a private
 * feature-toggle preferences file and the package manager, all taken from the application context
 * or from library singletons. The two qualifier annotations let injection sites ask for the
 * font-scale Float and the feature-toggle SharedPreferences by role rather than by type.
 */
package nl.pellatix.config.di

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton
import nl.pellatix.edition.foundation.configuration.R

@Module
@InstallIn(SingletonComponent::class)
abstract class ConfigModule {
    companion object {
        @Provides
        @Singleton
        fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // The defaults load asynchronously, so the instance may be handed out before they are
            // applied.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            return remoteConfig
        }

        /**
         * Unscoped, so each injection reads the scale in effect at that moment.
         */
        @Provides
        @SystemFontScale
        fun provideSystemFontScale(@ApplicationContext context: Context): Float = context.resources.configuration.fontScale

        @Provides
        @FeatureTogglePreferences
        fun provideBookmarkPreferences(@ApplicationContext context: Context): SharedPreferences {
            return context.getSharedPreferences("FeatureTogglePrefs", Context.MODE_PRIVATE)
        }

        @Provides
        @Singleton
        fun providePackageManager(@ApplicationContext context: Context): PackageManager {
            return context.packageManager
        }
    }

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class SystemFontScale

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class FeatureTogglePreferences
}
