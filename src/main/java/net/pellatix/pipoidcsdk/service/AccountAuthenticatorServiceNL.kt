/*
 * An Android Service that cannot be bound: onBind always returns null, so binding clients never
 * get a binder.
 */
package net.pellatix.pipoidcsdk.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class AccountAuthenticatorServiceNL : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
