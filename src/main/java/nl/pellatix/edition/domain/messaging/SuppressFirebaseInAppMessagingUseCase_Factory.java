/*
 * Supplies SuppressFirebaseInAppMessagingUseCase objects through Dagger's Factory interface;
 * because the use case takes no constructor arguments, one shared factory instance can serve every
 * caller.
 */
package nl.pellatix.edition.domain.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class SuppressFirebaseInAppMessagingUseCase_Factory implements Factory<SuppressFirebaseInAppMessagingUseCase> {
  @Override
  public SuppressFirebaseInAppMessagingUseCase get() {
    // Each call builds a fresh use case; only the factory itself is shared.
    return newInstance();
  }

  public static SuppressFirebaseInAppMessagingUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SuppressFirebaseInAppMessagingUseCase newInstance() {
    return new SuppressFirebaseInAppMessagingUseCase();
  }

  public static final class InstanceHolder {
    /**
     * Kept in a nested holder class so the JVM creates this single factory lazily, on the first
     * create() call, under class-initialization thread safety.
     */
    static final SuppressFirebaseInAppMessagingUseCase_Factory INSTANCE = new SuppressFirebaseInAppMessagingUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
