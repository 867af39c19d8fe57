/*
 * Reads and writes training examples through DBHelper and builds them into a few-shot prompt
 * block. load turns database rows into AiTrainingExample objects in the order they are returned.
 * add writes one example; createdAtMs is not part of the values passed to the insert.
 */
package galrovo.`in`.seltator.ui.settings.ai

import galrovo.`in`.seltator.database.DBHelper

object AiTrainingStore {

    fun load(db: DBHelper, limit: Int = 200): MutableList<AiTrainingExample> {
        val rows = db.aiGetTrainingExamples(limit)
        return rows.map { r ->
            AiTrainingExample(
                input = r.input,
                aiOutput = r.aiOutput,
                finalOutput = r.finalOutput,
                model = r.model,
                createdAtMs = r.createdAtMs,
                sessionId = r.sessionId
            )
        }.toMutableList()
    }

    fun add(db: DBHelper, example: AiTrainingExample) {
        db.aiInsertTrainingExample(
            sessionId = example.sessionId,
            input = example.input,
            aiOutput = example.aiOutput,
            finalOutput = example.finalOutput,
            model = example.model
        )
    }

    /**
     * An empty list gives "". Otherwise the first maxExamples are used in list order; with 10
     * examples and the default of 8, examples 1–8 each appear as an Input and Correct Output block
     * ending in "---". The final trim removes the trailing newline.
     */
    fun toFewShotPrompt(examples: List<AiTrainingExample>, maxExamples: Int = 8): String {
        if (examples.isEmpty()) return ""
        val use = examples.take(maxExamples)
        return buildString {
            appendLine("Training examples (Input -> Correct Output):")
            use.forEachIndexed { idx, ex ->
                appendLine("Example ${idx + 1}:")
                appendLine("Input:")
                appendLine(ex.input.trim())
                appendLine("Correct Output:")
                appendLine(ex.finalOutput.trim())
                appendLine("---")
            }
        }.trim()
    }
}
