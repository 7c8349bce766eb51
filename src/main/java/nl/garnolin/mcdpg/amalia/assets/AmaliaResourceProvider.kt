package nl.garnolin.mcdpg.amalia.assets

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.annotation.DrawableRes

/**
 * Resources of the SDK in the forms other components need, e.g. a drawable as a Uri for media
 * metadata artwork.
 */
public class AmaliaResourceProvider(
    private val context: Context,
) {

    public fun getDrawableUri(@DrawableRes resId: Int): Uri {
        val resources = context.resources
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(resId))
            .appendPath(resources.getResourceTypeName(resId))
            .appendPath(resources.getResourceEntryName(resId))
            .build()
    }
}
