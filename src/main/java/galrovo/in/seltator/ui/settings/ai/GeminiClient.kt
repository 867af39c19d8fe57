/*
 * Sends one user prompt to a Gemini generateContent endpoint and returns either the joined reply
 * text or an error message as a GeminiResult. generateContent builds the JSON body once and posts
 * it to the v1beta URL, then to the v1 URL. Any 2xx response ends the loop, even one that yields
 * an Error. Each failed attempt overwrites lastError, so callers see the failure from the last URL
 * tried.
 */
package galrovo.`in`.seltator.ui.settings.ai

import com.google.gson.Gson
import galrovo.`in`.seltator.utils.Constants
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

object GeminiClient {
    private val jsonMedia = "application/json; charset=utf-8".toMediaType()
    private val gson = Gson()

    private val client = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    // Tries v1beta then v1; returns the trimmed text of the first successful response
    fun generateContent(apiKey: String, model: String, prompt: String): GeminiResult {
        // A non-null Constants.server replaces the default root; it needs a trailing slash because
        // the paths are appended directly.
        val root = Constants.server ?: "https://generativelanguage.googleapis.com/"
        val bases = listOf(
            "${root}v1beta/models/$model:generateContent?key=$apiKey",
            "${root}v1/models/$model:generateContent?key=$apiKey"
        )
        val payloadObj = mapOf(
            "contents" to listOf(
                mapOf(
                    "role" to "user",
                    "parts" to listOf(mapOf("text" to prompt))
                )
            )
        )
        val json = gson.toJson(payloadObj)
        val body = json.toRequestBody(jsonMedia)
        var lastError: GeminiResult.Error? = null
        for (url in bases) {
            val req = Request.Builder().url(url).post(body)
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .build()
            try {
                // use closes the response; a null result marks a non-2xx status so the loop moves
                // on to the next URL.
                val result = client.newCall(req).execute().use { resp ->
                    val text = resp.body?.string().orEmpty()
                    if (!resp.isSuccessful) {
                        val msg = parseErrorMessage(text)
                        lastError = GeminiResult.Error("HTTP ${resp.code}: $msg")
                        null
                    } else {
                        // Malformed JSON or missing fields become an Error instead of throwing.
                        runCatching {
                            val parsed = gson.fromJson(text, GeminiGenerateResponse::class.java)
                            val parts = parsed.candidates?.firstOrNull()?.content?.parts
                            // For example, parts "Hi " and "there\n" give "Hi there".
                            val joined = (parts?.joinToString("") { it.text.orEmpty() }).orEmpty().trim()
                            if (joined.isBlank()) GeminiResult.Error("Empty response") else GeminiResult.Success(joined)
                        }.getOrElse { GeminiResult.Error(it.message ?: "Parse error") }
                    }
                }
                if (result != null) return result
            } catch (e: Exception) {
                // Exceptions such as a 60-second timeout are recorded, and the next URL is tried.
                lastError = GeminiResult.Error(e.message ?: "Network error")
            }
        }
        return lastError ?: GeminiResult.Error("Unknown error")
    }

    private fun parseErrorMessage(raw: String): String {
        if (raw.isBlank()) return "Request failed"
        return runCatching {
            // If the body has no message or is not valid JSON, this falls back to the first 300
            // characters of the raw body.
            val parsed = gson.fromJson(raw, GeminiErrorResponse::class.java)
            (parsed.error?.message?.trim() ?: "").ifBlank { raw.take(300) }
        }.getOrDefault(raw.take(300))
    }
}
