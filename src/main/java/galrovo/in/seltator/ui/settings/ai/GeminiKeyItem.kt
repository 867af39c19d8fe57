package galrovo.`in`.seltator.ui.settings.ai

// An API key with an optional model
data class GeminiKeyItem(
        val key: String,
        val model: String? = null
)
