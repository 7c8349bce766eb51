/*
 * Handles developer broadcasts whose "op" extra picks an action on the property store: set an int,
 * set a string, remove one key, or clear everything.
 */
package nl.pellatix.edition.repositories

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Process

// Applies developer property changes sent by intent, then kills the app process.
class SetPropertyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        context ?: return
        // The store is lazy, so a missing or unknown op never obtains or touches it.
        val props by lazy { context.onReceiveProps() }

        when (intent.getStringExtra("op")) {
            "oai" -> {
                // A missing op_key returns before any write or kill, while a missing op_value
                // writes 0.
                props.putIntProperty(
                    intent.getStringExtra("op_key") ?: return,
                    intent.getIntExtra("op_value", 0)
                )
                killApp()
            }
            "oas" -> {
                // Key and value must both be present; otherwise nothing is written and the process
                // keeps running.
                props.putProperty(
                    intent.getStringExtra("op_key") ?: return,
                    intent.getStringExtra("op_value") ?: return
                )
                killApp()
            }
            "orp" -> {
                props.clearProperty(intent.getStringExtra("op_key") ?: return)
                killApp()
            }
            "oca" -> {
                props.clear()
                killApp()
            }
        }
    }

    private fun killApp() {
        Process.killProcess(Process.myPid())
    }

    companion object
}
