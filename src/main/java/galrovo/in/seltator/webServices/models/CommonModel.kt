/*
 * Pairs a boolean status with a message string in one immutable value.
 */
package galrovo.`in`.seltator.webServices.models

data class CommonModel(
    val status: Boolean,
    val message: String
)
