/*
 * Minimal reply shape holding a success flag and a message string.
 */
package galrovo.`in`.seltator.api.models

data class CommonModel(val status: Boolean, val message: String)
