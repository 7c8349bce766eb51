/*
 * Injects the router field of a ComposeSearchFragment: injectMembers takes a Router from the
 * stored provider and passes it to the static setter, which writes the field directly.
 */
package nl.pellatix.edition.ui.searchcompose;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.navigation.Router;

@DaggerGenerated
@QualifierMetadata
public final class ComposeSearchFragment_MembersInjector implements MembersInjector<ComposeSearchFragment> {  private final Provider<Router> routerProvider;
  public ComposeSearchFragment_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(ComposeSearchFragment instance) {
    // Each injection calls get() again, so whether the same Router is reused depends on the
    // binding behind the provider.
    injectRouter(instance, routerProvider.get());
  }

  @InjectedFieldSignature("nl.pellatix.edition.ui.searchcompose.ComposeSearchFragment.router")
  public static void injectRouter(ComposeSearchFragment instance, Router router) {
    instance.router = router;
  }
}
