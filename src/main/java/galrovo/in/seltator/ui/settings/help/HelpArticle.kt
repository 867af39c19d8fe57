/*
 * One help entry: list title and summary, category, drawable icon, Markdown body and embed URL.
 */
package galrovo.`in`.seltator.ui.settings.help

import androidx.annotation.DrawableRes

data class HelpArticle(
    val id: String,
    val title: String,
    val shortDescription: String,
    val category: String,
    @DrawableRes val iconRes: Int,
    val bodyMarkdown: String,
    val youtubeEmbedUrl: String
)
