/*
 * Exposes whether the device counts as a tablet as a named Boolean binding, read from a bool
 * resource.
 */
package nl.pellatix.edition.injection

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import nl.pellatix.edition.common.ui.R

@Module
@InstallIn(SingletonComponent::class)
class DeviceTypeModule {

    /**
     * Resource qualifiers can vary the value per configuration.
     */
    @Provides
    @Named("isTablet")
    fun provideIsTabletBooleanValue(@ApplicationContext context: Context): Boolean {
        // Read on each injection from the application context's resources, so the value follows
        // the resource qualifiers matching that context's configuration.
        return context.resources.getBoolean(R.bool.isTablet)
    }
}
