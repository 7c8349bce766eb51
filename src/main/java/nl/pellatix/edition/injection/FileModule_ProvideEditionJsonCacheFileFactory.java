package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

import javax.inject.Provider;

/**
 * Yields the edition JSON cache File. Nothing here checks that the file exists.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FileModule_ProvideEditionJsonCacheFileFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public FileModule_ProvideEditionJsonCacheFileFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static File provideEditionJsonCacheFile(Context context) {
    // A null result from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(FileModule.INSTANCE.provideEditionJsonCacheFile(context));
  }

  @Override
  public File get() {
    return provideEditionJsonCacheFile(contextProvider.get());
  }
}
