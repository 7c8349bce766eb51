/*
 * Supplies a TemptationRouter with no dependencies by calling
 * TemptationRouterModule.INSTANCE.provideTemptationRouter, not a NavigationModule method. The
 * get() method simply forwards to the static method.
 */
package nl.pellatix.edition.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import nl.pellatix.edition.navigation.TemptationRouter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NavigationModule_ProvideTemptationRouterFactory implements Factory<TemptationRouter> {
  public static TemptationRouter provideTemptationRouter() {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(TemptationRouterModule.INSTANCE.provideTemptationRouter());
  }

  @Override
  public TemptationRouter get() {
    return provideTemptationRouter();
  }
}
