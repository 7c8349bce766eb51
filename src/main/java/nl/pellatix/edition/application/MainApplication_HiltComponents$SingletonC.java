/*
 * Declares the application-wide component type as an abstract class combining SingletonComponent
 * with entry points for the fragment context fix, building activity-retained and service
 * components, the Akamai URL provider and read history. It also includes the MainApplication
 * injector, so the application object itself is injected from this component. It declares no
 * members of its own.
 */
package nl.pellatix.edition.application;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import nl.pellatix.edition.ui.components.image.AkamaiUrlProviderEntryPoint;
import nl.pellatix.readhistory.di.HiltWrapper_ReadHistoryEntryPoint;

public abstract class MainApplication_HiltComponents$SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, MainApplication_GeneratedInjector, AkamaiUrlProviderEntryPoint, HiltWrapper_ReadHistoryEntryPoint {
}
