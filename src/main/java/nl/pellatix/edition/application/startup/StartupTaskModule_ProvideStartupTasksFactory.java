/*
 * Supplies the list of app startup tasks through a static helper that passes thirteen task objects
 * to provideStartupTasks on a given StartupTaskModule and returns the list that method builds.
 * What goes into the list and in what order is decided by the module method, not here. The list is
 * raw, so its element type is not checked at compile time. If the module method returns null,
 * Preconditions.checkNotNullFromProvides throws a NullPointerException, so callers never receive a
 * null list.
 */
package nl.pellatix.edition.application.startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import nl.pellatix.config.core.data.experiment.vwo.VwoStartupTask;
import nl.pellatix.edition.application.startup.task.AdvertisementStartupTask;
import nl.pellatix.edition.application.startup.task.AmaliaStartupTask;
import nl.pellatix.edition.application.startup.task.AppStorageStartupTask;
import nl.pellatix.edition.application.startup.task.CoilStartupTask;
import nl.pellatix.edition.application.startup.task.CrashlyticsStartupTask;
import nl.pellatix.edition.application.startup.task.DarkModeStartupTask;
import nl.pellatix.edition.application.startup.task.LocaleStartupTask;
import nl.pellatix.edition.application.startup.task.LoggerStartupTask;
import nl.pellatix.edition.application.startup.task.PushNotificationStartupTask;
import nl.pellatix.edition.application.startup.task.RxJavaStartupTask;
import nl.pellatix.edition.application.startup.task.TrackingStartupTask;
import nl.pellatix.edition.application.startup.task.LorroviaStartupTask;

public abstract class StartupTaskModule_ProvideStartupTasksFactory implements Factory {
  /**
   * instance must not be null, because the return line calls a method on it; the task arguments
   * are passed through unchanged, in the order they are declared here.
   */
  public static List provideStartupTasks(
      StartupTaskModule instance, LoggerStartupTask loggerStartupTask,
      DarkModeStartupTask darkModeStartupTask, LorroviaStartupTask lorroviaStartupTask,
      CrashlyticsStartupTask crashlyticsStartupTask,
      AdvertisementStartupTask advertisementStartupTask, TrackingStartupTask trackingStartupTask,
      PushNotificationStartupTask pushNotificationStartupTask,
      AppStorageStartupTask appStorageStartupTask, AmaliaStartupTask amaliaStartupTask,
      CoilStartupTask coilStartupTask, LocaleStartupTask localeStartupTask,
      RxJavaStartupTask rxJavaStartupTask, VwoStartupTask vwoStartupTask) {
    // Each argument has its own type, so passing the tasks in a wrong position fails to compile
    // instead of silently swapping them.
    return Preconditions.checkNotNullFromProvides(instance.provideStartupTasks(loggerStartupTask, 
        darkModeStartupTask, lorroviaStartupTask, crashlyticsStartupTask, advertisementStartupTask, 
        trackingStartupTask, pushNotificationStartupTask, appStorageStartupTask, amaliaStartupTask, 
        coilStartupTask, localeStartupTask, rxJavaStartupTask, vwoStartupTask));
  }
}
