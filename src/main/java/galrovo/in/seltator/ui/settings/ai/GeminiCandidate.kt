/*
 * Holds one Gemini candidate; its content can be null.
 */
package galrovo.`in`.seltator.ui.settings.ai

data class GeminiCandidate(
    val content: GeminiContent?
)
