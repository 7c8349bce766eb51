/*
 * Fetches the app set ID at construction and stores its id and scope once the task succeeds.
 */
package net.pellatix.pipoidcsdk.util

import android.content.Context

import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task

class AppSetIdProvider(context: Context) {
  /**
   * Null until the success listener runs, and it stays null if the task fails.
   */
  var appSetId: String? = null
  var appSetScope: Int? = null

  val task: Task<AppSetIdInfo> = AppSet.getClient(context).appSetIdInfo

  init {
    task.addOnSuccessListener {
      appSetId = it.id
      appSetScope = it.scope
    }
  }
}
