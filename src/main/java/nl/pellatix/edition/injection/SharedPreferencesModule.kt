/*
 * Provides two app-wide SharedPreferences singletons, told apart by qualifiers: the default
 * preferences file and a separate file for tokens.
 */
package nl.pellatix.edition.injection

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SharedPreferencesModule {

    /**
     * This qualifier marks the PreferenceManager default file, which is the one androidx
     * preference screens read and write.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class DefaultSharedPreferences

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class TokenSharedPreferences

    @Provides
    @Singleton
    @DefaultSharedPreferences
    fun provideDefaultSharedPreferences(
        @ApplicationContext context: Context
    ): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The tokens are kept in their own named file, so they live apart from the default
     * preferences. MODE_PRIVATE limits access to this app.
     */
    @Provides
    @Singleton
    @TokenSharedPreferences
    fun provideTokenSharedPreferences(
        @ApplicationContext context: Context
    ): SharedPreferences =
        context.getSharedPreferences("TokenSharedPrefs", Context.MODE_PRIVATE)
}
