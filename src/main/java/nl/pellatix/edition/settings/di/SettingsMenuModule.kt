package nl.pellatix.edition.settings.di

import android.content.Context
import android.content.pm.ApplicationInfo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import nl.pellatix.common.DpgBrand
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.settings.mapper.SettingsMenuMapper
import nl.pellatix.edition.settings.mapper.SettingsSubMenuMapper
import nl.pellatix.edition.settings.tracking.SettingsTrackingDelegate
import nl.pellatix.edition.settings.tracking.SettingsTrackingDelegateImpl
import nl.pellatix.edition.ui.papersettings.ClassicPaperSettingsViewDataMapper
import nl.pellatix.edition.ui.papersettings.tracking.ClassicPaperSettingsTrackingDelegate
import nl.pellatix.edition.ui.papersettings.tracking.ClassicPaperSettingsTrackingDelegateImpl
import nl.pellatix.edition.viewmodel.darkmodesettings.DarkModeSettingsTrackingDelegate
import nl.pellatix.edition.viewmodel.darkmodesettings.DarkModeSettingsTrackingDelegateImpl

/**
 * The settings menu, its submenus and the settings screens it opens (dark mode, paper settings):
 * their mappers and tracking delegates. Each delegate gets its own TrackingDelegate, as each screen
 * tracks in its own scope.
 */
@Module
@InstallIn(SingletonComponent::class)
object SettingsMenuModule {

    /**
     * The developer menu shows in debuggable builds (and when the remote debug-menu config asks for
     * it, see SettingsMenuMapper).
     */
    @Provides
    fun provideSettingsMenuMapper(
        @ApplicationContext context: Context,
        brand: DpgBrand,
        configProvider: ConfigProvider,
    ) = SettingsMenuMapper(
        brand,
        configProvider,
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0,
    )

    @Provides
    fun provideSettingsSubMenuMapper(brand: DpgBrand) = SettingsSubMenuMapper(brand)

    @Provides
    fun provideSettingsTrackingDelegate(trackingDelegate: TrackingDelegate): SettingsTrackingDelegate =
        SettingsTrackingDelegateImpl(trackingDelegate)

    @Provides
    fun provideDarkModeSettingsTrackingDelegate(trackingDelegate: TrackingDelegate): DarkModeSettingsTrackingDelegate =
        DarkModeSettingsTrackingDelegateImpl(trackingDelegate)

    @Provides
    fun provideClassicPaperSettingsTrackingDelegate(
        trackingDelegate: TrackingDelegate,
    ): ClassicPaperSettingsTrackingDelegate = ClassicPaperSettingsTrackingDelegateImpl(trackingDelegate)

    @Provides
    fun provideClassicPaperSettingsViewDataMapper() = ClassicPaperSettingsViewDataMapper()
}
