/*
 * Carries one piece of text from Gemini, which may be null.
 */
package galrovo.`in`.seltator.ui.settings.ai

data class GeminiPart(val text: String?)
