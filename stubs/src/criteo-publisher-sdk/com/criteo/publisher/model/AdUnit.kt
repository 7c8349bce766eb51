// Stand-in for the Criteo Publisher SDK (com.criteo.publisher:criteo-publisher-sdk, not served). Called members
// only. A plain stand-in: no bid is ever returned.
package com.criteo.publisher.model

data class AdSize(val width: Int, val height: Int)

abstract class AdUnit(val adUnitId: String)

class BannerAdUnit(adUnitId: String, val size: AdSize) : AdUnit(adUnitId)
