/*
 * Static helper that builds the privacy gate interface by passing an analytics dispatcher, three
 * identity use cases (access token, logged-in state, login-or-cancel events) and a Router through
 * to the module companion's provider. All five dependencies go through unchanged and in the same
 * order the companion method declares.
 */
package nl.pellatix.feature.component.privacy.di;

import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher;
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase;
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase;
import nl.pellatix.edition.identity.domain.usecase.ObserveLoginOrCancelEventUseCase;
import nl.pellatix.edition.navigation.Router;

public abstract class PrivacyModule_Companion_ProvidePrivacyGateSdkRequiredInterfaceFactory implements Factory {
  public static PrivacyGateSdkRequiredInterface providePrivacyGateSdkRequiredInterface(
      AnalyticsDispatcher analyticsDispatcher, GetAccessTokenUseCase getAccessTokenUseCase,
      IsLoggedInUseCase isLoggedInUseCase,
      ObserveLoginOrCancelEventUseCase observeLoginOrCancelEventUseCase, Router router) {
    // A null return from the companion makes checkNotNullFromProvides throw instead of handing
    // null to the caller; the cast then narrows the returned Object.
    return (PrivacyGateSdkRequiredInterface) Preconditions.checkNotNullFromProvides(PrivacyModule.Companion.providePrivacyGateSdkRequiredInterface(analyticsDispatcher, getAccessTokenUseCase, isLoggedInUseCase, observeLoginOrCancelEventUseCase, router));
  }
}
