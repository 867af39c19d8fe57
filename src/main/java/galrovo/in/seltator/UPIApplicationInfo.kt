/*
 * Holds an app's package name, name and version, each nullable and defaulting to null.
 */
package galrovo.`in`.seltator

data class UPIApplicationInfo(
    var packageName: String? = null,
    var applicationName: String? = null,
    var version: Long? = null
)
