package galrovo.`in`.seltator.ui.settings.ai

// Normal generate response
data class GeminiGenerateResponse(
        val candidates: List<GeminiCandidate>?
)
