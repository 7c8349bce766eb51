/*
 * Supplies the app's SharedPreferences instances, with qualifier annotations that let injection
 * sites tell same-typed instances apart.
 */
package nl.pellatix.common.storage

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import javax.inject.Qualifier

object SharedPreferencesModule {

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class DefaultSharedPreferences

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class BookmarkPreferences

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class TokenSharedPreferences

    fun provideDefaultSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Bookmarks live in their own private preferences file, separate from the default preferences,
     * so clearing one leaves the other intact.
     */
    fun provideBookmarkPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("SHARED_PREFS_BOOKMARK", Context.MODE_PRIVATE)
    }
}
