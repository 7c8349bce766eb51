/*
 * Static factory method returning the CoroutineScope that
 * CoroutineModule.INSTANCE.applicationScope() builds.
 */
package nl.pellatix.edition.foundation.coroutines.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public abstract class CoroutineModule_ApplicationScopeFactory implements Factory<CoroutineScope> {
  public static CoroutineScope applicationScope() {
    // checkNotNullFromProvides throws NullPointerException if that call yields null, so a caller
    // never gets a null scope.
    return Preconditions.checkNotNullFromProvides(CoroutineModule.INSTANCE.applicationScope());
  }
}
