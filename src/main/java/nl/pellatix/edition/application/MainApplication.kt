/*
 * Application entry point that Hilt injects, then runs startup work and wires process-wide
 * observers. onCreate runs the startup task list, registers the edition launcher extender, and
 * attaches two observers to the process lifecycle. The tracking observer is the same singleton
 * that AmaliaStartupTask initialises, and onTerminate destroys it.
 */
package nl.pellatix.edition.application

import android.app.Application

import androidx.lifecycle.ProcessLifecycleOwner

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

import nl.pellatix.edition.application.startup.AppOnResumeObserver
import nl.pellatix.edition.integration.AmaliaTrackingObserver
import nl.pellatix.edition.repositories.EditionLauncherRepository
import nl.pellatix.edition.startup.StartupTasksRunner
import nl.pellatix.edition.startup.foreground.FirstTimeForegroundObserver

import org.acra.ACRA

@HiltAndroidApp(Application::class)
class MainApplication : Hilt_MainApplication() {

    @Inject
    internal lateinit var appOnResumeObserver: AppOnResumeObserver
    @Inject
    internal lateinit var startupTasksRunner: StartupTasksRunner

    @Inject
    internal lateinit var firstTimeForegroundObserver: FirstTimeForegroundObserver
    @Inject
    internal lateinit var amaliaTrackingObserver: AmaliaTrackingObserver

    override fun onCreate() {
        super.onCreate()

        // ACRA's report sender runs in its own process, which also creates this Application.
        // Returning here keeps startup tasks and observers out of that process.
        if (ACRA.isACRASenderServiceProcess()) return

        startupTasksRunner.runTasks()
        // The edition launcher's IPC service (ClientService) adds the app's push token and Firebase id to its answers.
        EditionLauncherRepository.getInstance(this).registerExtender()

        ProcessLifecycleOwner.get().lifecycle.addObserver(appOnResumeObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(firstTimeForegroundObserver)
    }

    override fun onTerminate() {
        // Destroy the tracking observer before calling super, which ends the Application.
        amaliaTrackingObserver.destroy()
        super.onTerminate()
    }
}
