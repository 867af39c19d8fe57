/*
 * Holds a fixed, in-memory catalog of help articles for the settings help screens and hands them
 * out either as the whole list or by id. Each article has a title, a short description, a
 * category, a drawable icon, a markdown body and a video embed URL. Both current entries point at
 * the same shared tutorial embed constant. Nothing is loaded or changed at runtime, so callers
 * always see the same entries in declaration order.
 */
package galrovo.`in`.seltator.ui.settings.help

import seltator.`in`.galrovo.R

/**
 * As a Kotlin object, the catalog is built once, on first access, and shared by every caller.
 */
object HelpCatalog {

    /** Galrovo tutorial embed; playback 01:20 se shuru hota hai. */
    const val YOUTUBE_GALROVO_TUTORIAL_EMBED =
        "https://www.youtube.com/embed/V4DovvSeDcc?start=80&playsinline=1&rel=0&modestbranding=1&enablejsapi=1"

    /**
     * This declaration order is the order that all() returns. If two entries shared an id, byId
     * would return only the first. trimIndent strips the common leading indentation from each raw
     * body string.
     */
    private val items: List<HelpArticle> = listOf(
        HelpArticle(
            id = "add_user",
            title = "How to add user",
            shortDescription = "Manual ya Contact List se client add karna; Jantri/Sheet entry se pehle zaroori.",
            category = "User management • Sheet",
            iconRes = R.drawable.how_to_add_a_user,
            bodyMarkdown = """
                Galrovo par Jantri ya Sheet mein entry karne se pehle user/client add karna zaroori hota hai. User add karne ke 2 simple tareeke hain.

                1. Manual Entry se User Add Karein

                Clients section mein jaiye. Wahan Name daliye. WhatsApp number optional hai, chahein to daliye. Uske baad Pair, Commission, In/Out aur Patti bhar dijiye. Fir keyboard par Enter dabaiye ya Add button par click kijiye. User turant add ho jayega.

                2. Contact List se User Add Karein

                Clients page ke niche Contact List ka option milta hai. Us par click karke apne phone contacts mein se jis user ko add karna hai use select kijiye. Search bhi kar sakte hain. Fir Add par click kijiye. Ab Pair, Commission, In/Out aur Patti bhar kar Submit kar dijiye. User add ho jayega.

                Dhyan rahe: Sheet ya Jantri mein koi bhi entry karne ke liye pehle client add karna zaroori hai.

                Neeche wali video isi app ke andar chalti hai — playback 01:20 (1 min 20 sec) se shuru hota hai, jahan user add karne ka process dikhaya gaya hai. Fullscreen ke liye video par fullscreen icon dabayein; wapas lane ke liye device ka Back button ya exit fullscreen use karein.
            """.trimIndent(),
            youtubeEmbedUrl = YOUTUBE_GALROVO_TUTORIAL_EMBED
        ),
        HelpArticle(
            id = "create_sheet",
            title = "How to Create Sheet / Own Sheet",
            shortDescription = "Apni nayi sheet / own sheet banane ke basic steps.",
            category = "Sheet creation • Master",
            iconRes = R.drawable.how_create_a_jantri_sheet,
            bodyMarkdown = """
                1. Home ya Master section se **Create / New Sheet** jaisa option choose karein.
                2. Sheet ka naam aur zaroori settings set karein.
                3. Save karein — sheet list me nayi entry milegi.

                Neeche wala video poora Galrovo tutorial hai — Jantri / sheet flow samajhne ke liye bhi kaam aata hai (playback 01:20 se user-add section shuru hota hai). Agar embedded player load na ho to "YouTube par kholein" dabayein.
            """.trimIndent(),
            youtubeEmbedUrl = YOUTUBE_GALROVO_TUTORIAL_EMBED
        )
    )

    /**
     * Returns the backing list itself, typed as a read-only List, so every call yields the same
     * instance.
     */
    fun all(): List<HelpArticle> = items
    /**
     * Performs a linear, case-sensitive scan. For example, byId("add_user") returns the first
     * article, while byId("Add_User") or any unknown id returns null.
     */
    fun byId(id: String): HelpArticle? = items.find { it.id == id }
}
