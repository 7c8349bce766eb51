package be.pellatix.advertising.banner.xandr.util

import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel

/**
 * Missing data anywhere along the chain comes back as an empty string, so callers can't tell a
 * missing response from a missing id.
 */
object NativeAdResponseHelper {
    /**
     * Returns the creative id of the ad response, or an empty string when it is unknown.
     *
     * @param nativeAdResponseModel [NativeAdResponseModel]
     * @return creativeId (String)
     */
    fun getCreativeId(nativeAdResponseModel: NativeAdResponseModel): String {
        return nativeAdResponseModel.nativeAdResponse?.adResponseInfo?.creativeId.orEmpty()
    }

    /**
     * Returns the auction id of the ad response, or an empty string when it is unknown.
     *
     * @param nativeAdResponseModel [NativeAdResponseModel]
     * @return auctionId (String)
     */
    fun getAuctionId(nativeAdResponseModel: NativeAdResponseModel): String {
        return nativeAdResponseModel.nativeAdResponse?.adResponseInfo?.auctionId.orEmpty()
    }
}
