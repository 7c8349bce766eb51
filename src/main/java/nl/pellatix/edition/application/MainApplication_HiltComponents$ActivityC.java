/*
 * Declares the activity-level component type as an abstract class that combines Hilt's
 * ActivityComponent with many interfaces and adds no members of its own beyond a nested Builder.
 * Among them are entry points for default view model factories, the view model factory creator,
 * building fragment and view components, and a web view handler. It also takes on eleven generated
 * injector interfaces, one per activity imported above, so that a single activity component can
 * inject members into each of those activities. Supporting a new activity in this component means
 * adding its injector interface to the list.
 */
package nl.pellatix.edition.application;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$ViewComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import nl.pellatix.edition.component.web.endofyear.HiltWrapper_WebViewHandlerEntryPoint;
import nl.pellatix.edition.component.web.ui.activity.WebViewIntegrationActivity_GeneratedInjector;
import nl.pellatix.edition.debug.tracking.presentation.DebugTrackingActivity_GeneratedInjector;
import nl.pellatix.edition.entertainment.ui.GameDetailsActivity_GeneratedInjector;
import nl.pellatix.edition.settings.feedback.FeedbackActivity_GeneratedInjector;
import nl.pellatix.edition.temptation.presentation.PayWallActivity_GeneratedInjector;
import nl.pellatix.edition.ui.main.MainActivity_GeneratedInjector;
import nl.pellatix.edition.ui.onboarding.OnboardingActivity_GeneratedInjector;
import nl.pellatix.edition.ui.onboarding.OnboardingLoginInformationActivity_GeneratedInjector;
import nl.pellatix.edition.ui.onboarding.OnboardingPushSettingsActivity_GeneratedInjector;
import nl.pellatix.edition.ui.privacywall.OnboardingPrivacyWallActivity_GeneratedInjector;
import nl.pellatix.edition.ui.subscription.SubscriptionActivity_GeneratedInjector;

public abstract class MainApplication_HiltComponents$ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager$ViewComponentBuilderEntryPoint, GeneratedComponent, HiltWrapper_WebViewHandlerEntryPoint, WebViewIntegrationActivity_GeneratedInjector, DebugTrackingActivity_GeneratedInjector, GameDetailsActivity_GeneratedInjector, FeedbackActivity_GeneratedInjector, PayWallActivity_GeneratedInjector, MainActivity_GeneratedInjector, OnboardingActivity_GeneratedInjector, OnboardingLoginInformationActivity_GeneratedInjector, OnboardingPushSettingsActivity_GeneratedInjector, OnboardingPrivacyWallActivity_GeneratedInjector, SubscriptionActivity_GeneratedInjector {
  @Subcomponent.Builder
  public interface Builder extends ActivityComponentBuilder {
  }
}
