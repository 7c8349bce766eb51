/*
 * Hilt module installed in the singleton component; it declares no bindings itself.
 */
package nl.pellatix.feature.component.privacy.domain.tracking

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface PrivacyWallTrackingModule
