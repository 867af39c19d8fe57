package galrovo.`in`.seltator.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Turns a picked content Uri into a file path by copying its bytes to a new file in the cache dir.
 */
object RealPathUtil {
    /**
     * Returns the path of the copy, or null when the Uri cannot be read.
     */
    fun getPath(context: Context, uri: Uri): String? {
        return try {
            // Keeps the picked file's extension, since the copy's name is what gets uploaded.
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
            val file = File.createTempFile("picked", extension?.let { ".$it" }, context.cacheDir)
            context.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            file.absolutePath
        } catch (e: Exception) {
            Log.e("RealPathUtil", "Cannot read $uri", e)
            null
        }
    }
}
