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
 * Supplies the file directory from a Context, resolved again on every get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FileModule_ProvideFileDirectoryFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public FileModule_ProvideFileDirectoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static File provideFileDirectory(Context context) {
    // A null from the module fails fast here.
    return Preconditions.checkNotNullFromProvides(FileModule.INSTANCE.provideFileDirectory(context));
  }

  @Override
  public File get() {
    return provideFileDirectory(contextProvider.get());
  }
}
