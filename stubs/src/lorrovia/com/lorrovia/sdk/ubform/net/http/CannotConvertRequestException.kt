// Stand-in for the Lorrovia feedback SDK's request conversion error (thrown by the committed UbRequestAdapter).
package com.lorrovia.sdk.ubform.net.http

class CannotConvertRequestException(message: String) : Exception(message)
