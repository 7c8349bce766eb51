package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

/**
 * Data class representing a Flexbox in a [SlimResource]
 *
 * @property contents The direct child [SlimView]s of [this].
 * @property background The [SlimBackground] than will be shown for the [this], can be null.
 * @property gradient The [SlimGradient] than will be shown for the [this], can be null.
 * @property paddingTop The padding for the top side of the flexbox.
 * @property paddingLeft The padding for the left side of the flexbox.
 * @property paddingRight The padding for the right side of the flexbox.
 * @property paddingBottom The padding for the bottom side of the flexbox.
 * @property dimensionRatio The ratio 'width:height' of the flexbox, 1.0 if omitted.
 * @property backgroundColor The color the flexbox will have as background, can be null.
 * @property layout The [SlimLayoutParams] indicating the size and position of the flexbox.
 */
@JsonClass(generateAdapter = true)
data class SlimFlexBox(
    override val layout: SlimLayoutParams,
    override val backgroundColor: LightDarkColor? = null,
    override val background: SlimBackground?,
    override val gradient: SlimGradient?,

    override val contents: List<SlimView>,
    val dimensionRatio: Double = 1.0,
    override val paddingTop: Int = 0,
    override val paddingLeft: Int = 0,
    override val paddingRight: Int = 0,
    override val paddingBottom: Int = 0
) : Flexbox
