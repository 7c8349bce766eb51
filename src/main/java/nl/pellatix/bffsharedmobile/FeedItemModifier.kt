/*
 * Defines the serializable value types that describe a feed item's styling: its background (a
 * solid color, an outline or a gradient) and its size constraints. FeedItemModifier only groups
 * these nested types and holds no state. Each sealed interface lets kotlinx.serialization encode
 * any of its subtypes polymorphically.
 */
package nl.pellatix.bffsharedmobile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class FeedItemModifier {
    @Serializable
    sealed interface BackgroundType {
        @Serializable
        data class Color(
            val color: NightModeAwareColor,
        ) : BackgroundType

        /**
         * When the encoded data has no width, decoding uses the default of 1.
         */
        @Serializable
        data class Outline(
            val color: NightModeAwareColor,
            val width: Int = 1,
        ) : BackgroundType

        @Serializable
        enum class GradientDirection {
            LeftToRight,
            RightToLeft,
            TopToBottom,
            BottomToTop,
        }

        @Serializable
        data class Gradient(
            @SerialName("stops") val stopsList: List<GradientStop>,
            val direction: GradientDirection,
        ) : BackgroundType

        /**
         * GradientStop is not a BackgroundType; it appears only inside Gradient's stop list.
         */
        @Serializable
        data class GradientStop(
            @SerialName("stopColor") val color: NightModeAwareColor,
            val location: Float,
        )
    }

    /**
     * night defaults to day, so a color whose data has no nightOverride uses the same value in
     * both modes.
     */
    @Serializable
    data class NightModeAwareColor(
        @SerialName("color") val day: UInt,
        @SerialName("nightOverride") val night: UInt = day,
    ) {
        // Colors are shown in hexadecimal.
        override fun toString(): String =
            "NightModeAwareColor(day=" + day.toString(16) + ", night=" + night.toString(16) + ")"
    }

    @Serializable
    sealed interface SizeConstraint {
        @Serializable
        data class AbsoluteSize(
            val size: Int,
        ) : SizeConstraint

        @Serializable
        data class MinMaxSize(
            val minSize: Int,
            val maxSize: Int,
        ) : SizeConstraint

        // Stateless constraints: all instances of the same class are equal.
        @Serializable class Undefined : SizeConstraint {
            /**
             * Matching on the runtime class makes every Undefined equal to every other Undefined.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other != null && Undefined::class == other::class
            }

            /**
             * A fixed hash keeps equal instances hashing alike; 17, 23 and 513 only need to stay
             * constant within each class.
             */
            override fun hashCode(): Int = 17
        }
        @Serializable class Grow : SizeConstraint {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other != null && Grow::class == other::class
            }

            override fun hashCode(): Int = 23
        }
        @Serializable class Fill : SizeConstraint {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other != null && Fill::class == other::class
            }

            override fun hashCode(): Int = 513
        }

        /**
         * As a data class, two Percentage values are equal when their percentage floats are equal.
         */
        @Serializable
        data class Percentage(val percentage: Float) : SizeConstraint
    }
}
