/*
 * Gson target for one message; parts is null when missing from JSON.
 */
package galrovo.`in`.seltator.ui.settings.ai

data class GeminiContent(
    val parts: List<GeminiPart>?
)
