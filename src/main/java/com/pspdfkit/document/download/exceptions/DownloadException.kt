package com.pspdfkit.document.download.exceptions

import java.io.IOException

/**
 * Custom exception classes used by the DocumentDownload system.
 */
sealed class DownloadException : IOException {

    /**
     * The private constructors and the sealed modifier together make the nested classes below the
     * only subclasses, so a when over DownloadException can be exhaustive.
     */
    private constructor(detailMessage: String?) : super(detailMessage)

    /**
     * Only NetworkException passes a cause; the other kinds carry a message alone.
     */
    private constructor(detailMessage: String?, throwable: Throwable) : super(detailMessage, throwable)

    /** Used when the downloader can't save the file to the disk. */
    class OutputFileException(reason: String?) : DownloadException(reason)

    /** Used when the output folder parameter was invalid. */
    class OutputFolderException(reason: String?) : DownloadException(reason)

    /** Used when there is not enough disk space to download the requested file. */
    class NotEnoughDiskSpaceException(reason: String?) : DownloadException(reason)

    /** Used when a fatal error occurs during downloading. */
    class NetworkException(message: String?, cause: Throwable) : DownloadException(message, cause)

    /** Used when downloading the file fails. */
    class DownloadFileException(reason: String?) : DownloadException(reason)

    /** Indicates a download on the main thread, which is not allowed. */
    class DownloadOnMainThreadException : DownloadException(
        "Downloading a document on the main thread is not allowed."
    )
}
