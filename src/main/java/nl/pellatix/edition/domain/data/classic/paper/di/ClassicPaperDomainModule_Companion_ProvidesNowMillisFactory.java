/*
 * Exposes the Function0<Long> returned by the module companion's providesNowMillis() as a Dagger
 * binding. That value is a Kotlin function with no arguments that yields a Long. get() calls into
 * the module on every request, and the factory itself is one shared instance held in a lazily
 * loaded class.
 */
package nl.pellatix.edition.domain.data.classic.paper.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClassicPaperDomainModule_Companion_ProvidesNowMillisFactory implements Factory<Function0<Long>> {
  @Override
  public Function0<Long> get() {
    return providesNowMillis();
  }

  public static ClassicPaperDomainModule_Companion_ProvidesNowMillisFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Function0<Long> providesNowMillis() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // injected code never receives a null function.
    return Preconditions.checkNotNullFromProvides(ClassicPaperDomainModule.Companion.providesNowMillis());
  }

  public static final class InstanceHolder {
    static final ClassicPaperDomainModule_Companion_ProvidesNowMillisFactory INSTANCE = new ClassicPaperDomainModule_Companion_ProvidesNowMillisFactory();

    private InstanceHolder() {
    }
  }
}
