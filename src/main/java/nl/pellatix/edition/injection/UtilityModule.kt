package nl.pellatix.edition.injection

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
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
}
