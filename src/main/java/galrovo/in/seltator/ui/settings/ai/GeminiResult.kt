/*
 * A Gemini call ends as either Success with text or Error with a message.
 */
package galrovo.`in`.seltator.ui.settings.ai

sealed class GeminiResult {
    data class Success(val text: String) : GeminiResult()
    data class Error(val message: String) : GeminiResult()
}
