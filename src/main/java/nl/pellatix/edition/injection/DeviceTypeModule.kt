package nl.pellatix.edition.injection

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import nl.pellatix.edition.common.ui.R

@Module
@InstallIn(SingletonComponent::class)
class DeviceTypeModule {

    /**
     * This is an unqualified Boolean binding, so any other unqualified Boolean would clash with
     * it. Resource qualifiers can vary the value per configuration.
     */
    @Provides
    fun provideIsTabletBooleanValue(@ApplicationContext context: Context): Boolean {
        return context.resources.getBoolean(R.bool.isTablet)
    }
}
