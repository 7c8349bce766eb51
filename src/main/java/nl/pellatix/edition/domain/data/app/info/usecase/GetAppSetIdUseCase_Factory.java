/*
 * Builds GetAppSetIdUseCase objects from an Android Context. Each get() reads the context provider
 * and passes the result to newInstance, which returns a new use case each time.
 */
package nl.pellatix.edition.domain.data.app.info.usecase;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetAppSetIdUseCase_Factory implements Factory<GetAppSetIdUseCase> {
  private final Provider<Context> contextProvider;

  public GetAppSetIdUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetAppSetIdUseCase get() {
    // The Context is fetched at call time rather than at construction, so the factory can exist
    // before a context is available.
    return newInstance(contextProvider.get());
  }

  public static GetAppSetIdUseCase_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new GetAppSetIdUseCase_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static GetAppSetIdUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetAppSetIdUseCase_Factory(contextProvider);
  }

  public static GetAppSetIdUseCase newInstance(Context context) {
    return new GetAppSetIdUseCase(context);
  }
}
