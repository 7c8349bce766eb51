package nl.pellatix.pdfviewer.lib.data.pdfprepare.util

import android.os.Environment
import android.os.StatFs

object DiskSpaceUtil {
    /**
     * The space left for the app's data, in whole megabytes.
     */
    fun getAvailableSpaceInMB(): Long =
        StatFs(Environment.getDataDirectory().path).availableBytes / (1024L * 1024L)
}
