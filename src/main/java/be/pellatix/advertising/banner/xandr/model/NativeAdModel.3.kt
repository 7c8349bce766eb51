package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
public sealed class NativeAdModel {
  @Generated
  @Serializable
  @SerialName("button")
  public data class Button(
    public override val padding: Padding = Padding(),
    public override val weight: Float? = null,
    public override val cornerRadius: Float = 0.0F,
    public override val borderColor: Color = Color(),
    public override val borderWidth: Float = 0.0F,
    public override val backgroundColor: Color = Color(),
    public override val label: Label,
    public override val size: Size? = null,
    public val valueType: String = "none",
  ) : AbstractButton()

  @Generated
  @Serializable
  @SerialName("carousel")
  public data class Carousel(
    public override val padding: Padding = Padding(),
    public override val weight: Float? = null,
    public override val cornerRadius: Float = 0.0F,
    public override val borderColor: Color = Color(),
    public override val borderWidth: Float = 0.0F,
    public val pageWidth: Int = 0,
    public val pageSpacing: Int = 0,
    public val sidePadding: Int = 0,
    public val backgroundColor: Color = Color(),
    public val indicator: CarouselIndicator? = null,
    public val nativeAdModels: List<NativeAdModel>,
  ) : NativeAdModel()

}
