/*
 * Turns the Temptation SDK's resolve callbacks into the result of the suspended
 * fetchTemptationPositions call. It holds that call's continuation and request details, and
 * resumes it with a TemptationPosition or a TemptationError.
 */
package nl.pellatix.edition.temptation

import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.domain.ResolveDelegate
import kotlinx.coroutines.CancellableContinuation
import nl.pellatix.domain.base.Result
import nl.pellatix.edition.temptation.data.ContentType
import nl.pellatix.edition.temptation.data.TemptationError
import nl.pellatix.edition.temptation.data.TemptationPosition
import nl.pellatix.edition.temptation.data.params.PageTypeExtraParams

class TemptationResolveDelegate(
    private val cancellable: CancellableContinuation<Result<TemptationPosition, TemptationError>>,
    private val contentType: ContentType,
    private val temptation: BaseTemptationImpl,
    private val pageType: PageTypeExtraParams,
    private val isEdition: Boolean
) : ResolveDelegate {

    /**
     * The free parameters are rebuilt from pageType through BaseTemptationImpl, so the position
     * carries the same values that were sent.
     */
    override fun success(resolveResponse: ResolveResponse) {
        cancellable.resumeWith(
            kotlin.Result.success(
                Result.Success(
                    TemptationPosition(
                        response = resolveResponse,
                        contentType = contentType,
                        freeParams = temptation.getFreeParams(pageType),
                        isEdition = isEdition
                    )
                )
            )
        )
    }

    /**
     * The error goes out as a successful kotlin.Result holding Result.Error, so the awaiting
     * coroutine receives a value, not an exception.
     */
    override fun error(sdkErrorType: SdkErrorType, error: Exception) {
        cancellable.resumeWith(
            kotlin.Result.success(
                Result.Error(TemptationError.safeBuild(sdkErrorType))
            )
        )
    }
}
