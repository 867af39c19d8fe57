/*
 * Error details Gson reads from a failed response; only message is read.
 */
package galrovo.`in`.seltator.ui.settings.ai

data class GeminiError(
        val code: Int?,
        val message: String?,
        val status: String?
)
