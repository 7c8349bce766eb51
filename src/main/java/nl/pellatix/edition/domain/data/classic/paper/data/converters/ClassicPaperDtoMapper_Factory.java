/*
 * Supplies ClassicPaperDtoMapper objects to Dagger. get() builds a new mapper with its no-argument
 * constructor on each call. create() returns one shared factory object.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClassicPaperDtoMapper_Factory implements Factory<ClassicPaperDtoMapper> {
  @Override
  public ClassicPaperDtoMapper get() {
    return newInstance();
  }

  public static ClassicPaperDtoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClassicPaperDtoMapper newInstance() {
    return new ClassicPaperDtoMapper();
  }

  public static final class InstanceHolder {
    /**
     * The holder class is loaded the first time create() touches it, so the shared factory is
     * built lazily and exactly once by JVM class initialization.
     */
    static final ClassicPaperDtoMapper_Factory INSTANCE = new ClassicPaperDtoMapper_Factory();

    private InstanceHolder() {
    }
  }
}
