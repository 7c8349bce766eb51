package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
public sealed class NativeAdModel {
  @Generated
  @SerialName("leadformSubmit")
  @Serializable
  public data class LeadformSubmit(
    override val padding: Padding = Padding(),
    override val weight: Float? = null,
    override val cornerRadius: Float = 0f,
    override val borderColor: Color = Color(),
    override val borderWidth: Float = 0f,
    override val backgroundColor: Color = Color(),
    override val label: Label,
    override val size: Size? = null,
    public val pageNumber: Int = -1,
    public val validation: Validation? = null,
  ) : AbstractButton()

  @Generated
  @SerialName("leadformInput")
  @Serializable
  public data class LeadformInput(public val validation: Validation) : NativeAdModel() {
    @Generated
    @Serializable
    public data class Validation(
      public val id: String,
      public val regex: String? = null,
      public val required: Boolean = false,
      public val messageRequired: String? = null,
      public val messageValidation: String? = null,
    )
  }
}
