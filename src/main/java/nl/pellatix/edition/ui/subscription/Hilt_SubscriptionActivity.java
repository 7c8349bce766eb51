/*
 * Base activity that wires Hilt injection into SubscriptionActivity. The constructor registers a
 * context-available listener that calls inject(), which builds the ActivityComponentManager on
 * first use and has its component inject the concrete subclass, at most once. In onCreate the
 * activity takes a SavedStateHandleHolder from that manager, but only when the application is a
 * GeneratedComponentManager, and onDestroy clears it. ViewModels requested through the default
 * factory go through Hilt's activity factory, which wraps the superclass factory.
 */
package nl.pellatix.edition.ui.subscription;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SubscriptionActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked null test in componentManager() sees a fully built manager once
   * another thread has published it.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injector call so that later calls to inject() do nothing.
   */
  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_SubscriptionActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits until a context exists, which happens inside super.onCreate, so injected
    // fields are ready before initSavedStateHandleHolder runs.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the field is still null, and the second
    // test stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      } }
    return componentManager;
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Default creation extras are set only when the holder reports itself invalid.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SubscriptionActivity_GeneratedInjector) generatedComponent()).injectSubscriptionActivity(UnsafeCasts.<SubscriptionActivity>unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder stays null if the application is not a GeneratedComponentManager, so the clear is
    // skipped.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
