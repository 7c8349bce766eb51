package nl.pellatix.edition.injection

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.squareup.moshi.Moshi
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import nl.pellatix.edition.viewmodel.onboarding.OnboardingFlowConfigLogic
import nl.pellatix.edition.viewmodel.onboarding.OnboardingFlowConfigLogicImpl

object UtilityModule {
    /**
     * Parsing uses the Moshi setup defined by PageRenderingParser.
     */
    fun provideMoshiParser(): Moshi =
        PageRenderingParser.moshiParserInstance()

    fun provideOnboardingFlowConfigLogic(context: Context): OnboardingFlowConfigLogic {
        // The onboarding flow starts from a first step derived from the given context.
        return OnboardingFlowConfigLogicImpl(OnboardingFlowConfigLogic.createFirstStep(context))
    }

    fun provideNotificationManager(
        context: Context,
    ): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }
}
