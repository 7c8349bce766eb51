package nl.pellatix.edition.injection

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import nl.pellatix.common.AppFeature
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.injection.SharedPreferencesModule.DefaultSharedPreferences
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import nl.pellatix.edition.repositories.ConsentConfigurationRepositoryImpl
import nl.pellatix.edition.viewmodel.ConsentClientFactory
import nl.pellatix.edition.viewmodel.PrivacyConsentViewModel
import nl.pellatix.edition.viewmodel.onboarding.OnboardingFlowConfigLogic
import nl.pellatix.edition.viewmodel.onboarding.OnboardingFlowConfigLogicImpl

@Module
@InstallIn(SingletonComponent::class)
object UtilityModule {
    /**
     * Parsing uses the Moshi setup defined by PageRenderingParser.
     */
    @Provides
    fun provideMoshiParser(): Moshi =
        PageRenderingParser.moshiParserInstance()

    fun provideOnboardingFlowConfigLogic(context: Context): OnboardingFlowConfigLogic {
        // The onboarding flow starts from a first step derived from the given context.
        return OnboardingFlowConfigLogicImpl(OnboardingFlowConfigLogic.createFirstStep(context))
    }

    @Provides
    fun provideNotificationManager(
        @ApplicationContext context: Context,
    ): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    /** The older Sourcepoint consent clients of PrivacyConsentViewModel, with the stored consent auth id. */
    @Provides
    fun provideConsentClientFactory(
        @DefaultSharedPreferences preferences: SharedPreferences,
    ): ConsentClientFactory =
        PrivacyConsentViewModel.ViewModelConsentClientFactory(ConsentConfigurationRepositoryImpl(preferences))

    /** The app's feature (live or edition), as UtilityModule_ProvideAppFeatureFactory names it; the older screens inject it. */
    @Provides
    fun provideAppFeature(@ApplicationContext context: Context): AppFeature = AppFeatureProvider.getInstance(context)
}
