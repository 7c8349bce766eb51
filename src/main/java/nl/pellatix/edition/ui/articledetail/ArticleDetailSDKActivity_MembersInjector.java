/*
 * Dagger members injector that sets the analytics dispatcher on an ArticleDetailSDKActivity that
 * already exists. injectMembers takes a dispatcher from the provider and hands it to the static
 * setter, which writes the field.
 */
package nl.pellatix.edition.ui.articledetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher;

@DaggerGenerated
@QualifierMetadata
public final class ArticleDetailSDKActivity_MembersInjector implements MembersInjector<ArticleDetailSDKActivity> {
  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  public ArticleDetailSDKActivity_MembersInjector(
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
  }

  @Override
  public void injectMembers(ArticleDetailSDKActivity instance) {
    // The provider is asked on every call, so whether each activity gets a fresh dispatcher
    // depends on how the provider is bound.
    injectAnalyticsDispatcher(instance, analyticsDispatcherProvider.get());
  }

  @InjectedFieldSignature("nl.pellatix.edition.ui.articledetail.ArticleDetailSDKActivity.analyticsDispatcher")
  public static void injectAnalyticsDispatcher(ArticleDetailSDKActivity instance,
      AnalyticsDispatcher analyticsDispatcher) {
    // This is a plain field write, so the activity's field cannot be private.
    instance.analyticsDispatcher = analyticsDispatcher;
  }
}
