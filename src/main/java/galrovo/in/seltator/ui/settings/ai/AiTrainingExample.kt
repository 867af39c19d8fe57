/*
 * Holds one record: input, AI output, corrected output, model, timestamp, optional session.
 */
package galrovo.`in`.seltator.ui.settings.ai

data class AiTrainingExample(
    val input: String,
    val aiOutput: String,
    val finalOutput: String,
    val model: String,
    val createdAtMs: Long,
    val sessionId: Long? = null
)
