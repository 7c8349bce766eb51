/*
 * Hilt base for the cloud messaging service on top of FirebaseMessagingService, whose onCreate
 * injects dependencies before the Firebase superclass setup runs. Injection fetches the component
 * from a ServiceComponentManager created lazily on first use, casts it to the
 * CloudMessagingService injector and passes this service in, guarded by a flag so it happens at
 * most once.
 */
package nl.pellatix.edition.cloud.messaging.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CloudMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked first check in componentManager() sees a fully published manager.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public void onCreate() {
    // Runs first so injected fields are set before the superclass onCreate.
    inject();
    super.onCreate();
  }

  /** Creates the component manager for this service. */
  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /** Returns the component manager, creating it lazily with double-checked locking. */
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second check under the lock stops two racing threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Injects the service's dependencies once. */
  public void inject() {
    if (!injected) {
      injected = true;
      ((CloudMessagingService_GeneratedInjector) generatedComponent()).injectCloudMessagingService(UnsafeCasts.<CloudMessagingService>unsafeCast(this));
    }
  }
}
