package nl.garnolin.mcdpg.amalia.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * The surface the ad player renders the ad video on (written from its callers: [AdRenderer] sizes it, the
 * ExoAdPlayer draws on it).
 */
class AdVideoLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextureView(context, attrs)
