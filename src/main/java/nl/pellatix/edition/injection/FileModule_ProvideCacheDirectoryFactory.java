/*
 * Yields a cache directory File by passing a Context to FileModule.INSTANCE.provideCacheDirectory.
 * The get() method reads the Context from its provider and delegates to the static method.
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
public final class FileModule_ProvideCacheDirectoryFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public FileModule_ProvideCacheDirectoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static File provideCacheDirectory(Context context) {
    // Throws a NullPointerException if the module hands back null instead of a File.
    return Preconditions.checkNotNullFromProvides(FileModule.INSTANCE.provideCacheDirectory(context));
  }

  @Override
  public File get() {
    // Each call asks the module again; the File is not kept between calls.
    return provideCacheDirectory(contextProvider.get());
  }
}
