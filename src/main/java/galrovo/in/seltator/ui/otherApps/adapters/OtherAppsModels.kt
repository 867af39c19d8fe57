/*
 * Holds one product with every field a string; Gson fills it by matching JSON keys to these field
 * names.
 */
package galrovo.`in`.seltator.ui.otherApps.adapters

data class OtherAppsModels(
    val content: String,
    val created_at: String,
    val demo_url: String,
    val demo_video: String,
    val id: String,
    val offer_price: String,
    val price: String,
    val product_image: String,
    val product_name: String,
    val status: String
)
