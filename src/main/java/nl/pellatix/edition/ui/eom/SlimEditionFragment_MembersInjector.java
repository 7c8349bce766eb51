/*
 * Dagger members injector for SlimEditionFragment whose only job is filling its analytics
 * dispatcher field. injectMembers fetches a dispatcher and passes it to the static setter.
 */
package nl.pellatix.edition.ui.eom;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher;

@DaggerGenerated
@QualifierMetadata
public final class SlimEditionFragment_MembersInjector implements MembersInjector<SlimEditionFragment> {
  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public SlimEditionFragment_MembersInjector(
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public void injectMembers(SlimEditionFragment instance) {
    // get is called once per injected fragment. Whether two fragments share one dispatcher depends
    // on the binding behind the provider.
    injectAnalyticsDispatcher(instance, analyticsDispatcherProvider.get());
  }

  @InjectedFieldSignature("nl.pellatix.edition.ui.eom.SlimEditionFragment.analyticsDispatcher")
  public static void injectAnalyticsDispatcher(SlimEditionFragment instance,
      AnalyticsDispatcher analyticsDispatcher) {
    // The field is written directly, so it must be visible from this package.
    instance.analyticsDispatcher = analyticsDispatcher;
  }
}
