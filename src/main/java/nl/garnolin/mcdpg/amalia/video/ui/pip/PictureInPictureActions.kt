/*
 * Builds the single remote action shown in the picture-in-picture window: pause while playing,
 * play otherwise. Each action wraps an immutable broadcast limited to this app's package and
 * carries a control_type code for a receiver to act on.
 */
package nl.garnolin.mcdpg.amalia.video.ui.pip

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon

import androidx.annotation.DrawableRes

import nl.garnolin.mcdpg.amalia.video.ui.R

internal fun listOfRemoteActions(isPlaying: Boolean, context: Context): List<RemoteAction> {
    return listOf(
        if (isPlaying) {
            // The request code differs from the play action's, so the two pending intents stay
            // distinct rather than matching as one.
            buildRemoteAction(
                drawableId = R.drawable.mcdpg_ic_ad_pause,
                title = "pause",
                requestCode = 6,
                controlTypeCode = 2,
                context = context
            )
        } else {
            buildRemoteAction(
                drawableId = R.drawable.mcdpg_ic_ad_play,
                title = "play",
                requestCode = 5,
                controlTypeCode = 1,
                context = context
            )
        },

    )
}

private fun buildRemoteAction(
    @DrawableRes drawableId: Int,
    title: String,
    requestCode: Int,
    controlTypeCode: Int,
    context: Context
): RemoteAction {
    // The title serves as both title and content description.
    return RemoteAction(
        Icon.createWithResource(context, drawableId),
        title,
        title,
        PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent("broadcast_control")
                .setPackage(context.packageName)
                .putExtra("control_type", controlTypeCode),
            PendingIntent.FLAG_IMMUTABLE
        )
    )
}
