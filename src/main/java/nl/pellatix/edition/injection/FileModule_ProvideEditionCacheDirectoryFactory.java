/*
 * Yields the File used as the edition cache directory by delegating to
 * FileModule.INSTANCE.provideEditionCacheDirectory with a Context. The get() method fetches the
 * Context and goes through the static method.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FileModule_ProvideEditionCacheDirectoryFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public FileModule_ProvideEditionCacheDirectoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static File provideEditionCacheDirectory(Context context) {
    // A null result from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(FileModule.INSTANCE.provideEditionCacheDirectory(context));
  }

  @Override
  public File get() {
    // The factory holds no result of its own, so repeated get() calls repeat the module call.
    return provideEditionCacheDirectory(contextProvider.get());
  }
}
