/*
 * Base activity that adds Hilt injection to WebViewIntegrationActivity. The constructor registers
 * a context-available listener, so inject() runs during ComponentActivity's onCreate, before this
 * class's onCreate body. The component manager is created lazily and shared by inject() and
 * generatedComponent(). A saved-state holder is set up after super.onCreate and cleared in
 * onDestroy. View model creation goes through Hilt's activity factory.
 */
package nl.pellatix.edition.component.web.ui.activity;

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

public abstract class Hilt_WebViewIntegrationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked locking in componentManager() gives other threads a fully built
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Makes inject() act at most once per activity instance.
   */
  public boolean injected = false;

  public Hilt_WebViewIntegrationActivity() {
    _initHiltInternal();
  }

  public final void _initHiltInternal() {
    // Injection cannot run in the constructor because the activity has no context yet, so this
    // listener runs it once a context is attached.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  public final void initSavedStateHandleHolder() {
    // Applies only when the application holds a component; otherwise the holder stays null, which
    // is why onDestroy checks for null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // If the holder reports itself invalid, it is given this activity's default view model
      // creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // By this point, the listener has already run inject() inside super.onCreate.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked check skips locking once the manager exists, and the locked re-check stops two
    // threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a reentrant call returns without injecting
      // twice; if injection throws, the flag still stays true.
      injected = true;
      ((WebViewIntegrationActivity_GeneratedInjector) generatedComponent()).injectWebViewIntegrationActivity(UnsafeCasts.<WebViewIntegrationActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's activity factory, which uses it as its delegate.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
