/*
 * Holds one compile-time string, app_key, in a singleton object.
 */
package galrovo.`in`.seltator.utils

object AppConstent {
    const val app_key = "REPLACE_ME"
}
