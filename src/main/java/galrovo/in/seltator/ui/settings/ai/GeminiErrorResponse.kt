package galrovo.`in`.seltator.ui.settings.ai

// Error parsing types
data class GeminiErrorResponse(
        val error: GeminiError?
)
