/*
 * Uploads a file as an OkHttp request body, copying it in 10 KB chunks. After each chunk it
 * reports whole-percent progress to an optional listener.
 */
package galrovo.`in`.seltator.utils

import java.io.File
import kotlin.io.use
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

class ProgressRequestBody(
    private val file: File,
    private val contentType: MediaType?,
    private val listener: ((Int) -> Unit)?
) : RequestBody() {

    override fun contentType(): MediaType? = contentType
    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val fileLength = file.length()
        val bufferSize = DEFAULT_BUFFER_SIZE.toLong()
        val buffer = Buffer()
        var uploaded = 0L

        file.source().use { source ->
            var read: Long
            while (source.read(buffer, bufferSize).also { read = it } != -1L) {
                sink.write(buffer, read)
                uploaded += read
                // Integer division rounds down: a 25,000-byte file reports 40, 81, then 100. An
                // empty file never enters the loop, so there is no division by zero.
                listener?.invoke((100 * uploaded / fileLength).toInt())
            }
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 10 * 1024 // 10 KB
    }
}
