package nl.pellatix.feature.component.privacy.domain.tracking

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Empty Dagger module that declares no bindings or providers.
 */
@Module
@InstallIn
interface PrivacyWallTrackingModule
