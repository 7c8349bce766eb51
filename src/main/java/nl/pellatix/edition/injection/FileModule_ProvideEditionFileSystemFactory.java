/*
 * Builds an EditionFileSystem from a Context and an AssetLocator by calling
 * FileModule.INSTANCE.provideEditionFileSystem. The get() method resolves both dependencies from
 * their providers, Context first, and passes them to the static method. That method rejects a null
 * return before the value reaches the graph.
 */
package nl.pellatix.edition.injection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.repositories.article.AssetLocator;
import nl.pellatix.edition.repositories.article.EditionFileSystem;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FileModule_ProvideEditionFileSystemFactory implements Factory<EditionFileSystem> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the AssetLocator, which is obtained only when get() runs, just after the Context.
   */
  private final Provider<AssetLocator> locatorProvider;

  public FileModule_ProvideEditionFileSystemFactory(Provider<Context> contextProvider,
      Provider<AssetLocator> locatorProvider) {
    this.contextProvider = contextProvider;
    this.locatorProvider = locatorProvider;
  }

  public static EditionFileSystem provideEditionFileSystem(Context context,
      AssetLocator locator) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null for the
    // file system.
    return Preconditions.checkNotNullFromProvides(FileModule.INSTANCE.provideEditionFileSystem(context, locator));
  }

  @Override
  public EditionFileSystem get() {
    // No instance is retained here; whether callers share one EditionFileSystem depends entirely
    // on how the module and its providers behave.
    return provideEditionFileSystem(contextProvider.get(), locatorProvider.get());
  }
}
