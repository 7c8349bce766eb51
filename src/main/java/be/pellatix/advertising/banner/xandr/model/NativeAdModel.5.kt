package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Generated
@Serializable
public sealed class NativeAdModel {

    /**
     * The carousel model.
     *
     * @property padding The padding of the carousel.
     */
    @Generated
    @Serializable
    @SerialName(value = "carousel")
    public class Carousel(
        public val padding: Padding,
    ) : NativeAdModel() {
        /**
         * The carousel indicator model.
         *
         */
        @Generated
        @Serializable
        @SerialName(value = "indicator")
        @JsonClassDiscriminator(discriminator = "style")
        public sealed class CarouselIndicator {
            public abstract val position: String?

            /**
             * The progress indicator model.
             *
             * @property position The position of the indicator.
             * @property padding The padding of the indicator.
             * @property activeColor The color of the active indicator.
             * @property inactiveColor The color of the inactive indicator.
             * @property activeHeight The height of the active indicator.
             * @property inactiveHeight The height of the inactive indicator.
             * @property spacing The spacing between indicators.
             */
            @Serializable
            @SerialName("progress")
            public class Progress(
                override val position: String? = null,
                public val padding: Padding = Padding(),
                public val activeColor: Color = Color(),
                public val inactiveColor: Color = Color(),
                public val activeHeight: Int = 0,
                public val inactiveHeight: Int = 0,
                public val spacing: Int = 0,
            ) : CarouselIndicator() {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Progress) return false

                    if (position != other.position) return false
                    if (padding != other.padding) return false
                    if (activeColor != other.activeColor) return false
                    if (inactiveColor != other.inactiveColor) return false
                    if (activeHeight != other.activeHeight) return false
                    if (inactiveHeight != other.inactiveHeight) return false
                    return spacing == other.spacing
                }

                override fun hashCode(): Int {
                    var result = position?.hashCode() ?: 0
                    result = 31 * result + padding.hashCode()
                    result = 31 * result + activeColor.hashCode()
                    result = 31 * result + inactiveColor.hashCode()
                    result = 31 * result + activeHeight.hashCode()
                    result = 31 * result + inactiveHeight.hashCode()
                    result = 31 * result + spacing.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Progress(" +
                        "position=$position, " +
                        "padding=$padding, " +
                        "activeColor=$activeColor, " +
                        "inactiveColor=$inactiveColor, " +
                        "activeHeight=$activeHeight, " +
                        "inactiveHeight=$inactiveHeight, " +
                        "spacing=$spacing)"
                }
            }

        }
    }

}
