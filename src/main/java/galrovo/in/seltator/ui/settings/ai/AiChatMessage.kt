package galrovo.`in`.seltator.ui.settings.ai

/**
 * One chat bubble. id is the database row id, or a time-based id when there is no session.
 * originalAiText keeps the first AI answer after the text has been edited; null for questions.
 */
data class AiChatMessage(
    val id: Long,
    val text: String,
    val isQuestion: Boolean,
    val originalAiText: String? = null
)
