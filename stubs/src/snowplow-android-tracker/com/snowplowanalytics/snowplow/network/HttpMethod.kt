// Stand-in for the Snowplow Android tracker v2+ API (com.snowplowanalytics:snowplow-android-tracker, not served
// at those versions; 1.7.1 with its other packages is). Called members only; events stay in memory, nothing is sent.
package com.snowplowanalytics.snowplow.network

enum class HttpMethod { GET, POST }
