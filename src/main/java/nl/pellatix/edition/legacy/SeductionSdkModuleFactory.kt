/*
 * Supplies the SeductionSdk through this interface's companion object, a SingletonHolder keyed by
 * Context. Its creator builds a PellatixSeductionSdk whose content-blocker response parser decodes
 * JSON with SelectivesContentBlockerJsonParser. That parser runs over the Moshi instance from
 * PageRenderingParser.
 */
package nl.pellatix.edition.legacy

import android.content.Context
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import nl.pellatix.seduction.data.network.parsers.ContentBlockerResponseParser
import nl.pellatix.seduction.sdk.SeductionSdk

interface SeductionSdkModuleFactory {

    /**
     * Parse errors are logged at Error level only while Tolbaaken.logger is non-null; otherwise
     * the message and throwable are dropped.
     */
    companion object : SingletonHolder<SeductionSdk, Context>(
        creator = { context ->
            PellatixSeductionSdk(
                responseParser = ContentBlockerResponseParser(
                    jsonParser = SelectivesContentBlockerJsonParser(PageRenderingParser.moshiParserInstance()),
                    logError = { throwable, message ->
                        Tolbaaken.logger?.let { logger ->
                            Tolbaaken.log(logger, null, message, throwable, TolbaakenLogLevel.Error)
                        }
                    }
                )
            )
        }
    )
}
