/*
 * Top-level response wrapping the data payload with a message and boolean status.
 */
package galrovo.`in`.seltator.ui.home.models

data class HomeModel(
    val data: Data,
    val message: String,
    val status: Boolean
)
