/*
 * Provides a TemptationRepository that the temptation module singleton builds from an Android
 * Context.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.temptation.domain.repository.TemptationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class TemptationModule_ProvideTemptationInteractorFactory implements Factory<TemptationRepository> {
  public static TemptationRepository provideTemptationInteractor(Context context) {
    // A null result is rejected with NullPointerException, so injection sites always receive a
    // repository.
    return Preconditions.checkNotNullFromProvides(TemptationModule.INSTANCE.provideTemptationInteractor(context));
  }
}
