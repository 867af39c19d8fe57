/*
 * Pairs an advert image address with a url string.
 */
package galrovo.`in`.seltator.ui.home.models

data class AdsData(
    val img_url: String,
    val url: String
)
