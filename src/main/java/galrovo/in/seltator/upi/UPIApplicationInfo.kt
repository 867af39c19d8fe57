package galrovo.`in`.seltator.upi

/**
 * Identifies the package name and application name of the UPI application.
 */
data class UPIApplicationInfo(
    var packageName: String? = null,
    var applicationName: String? = null,
    var version: Long? = null
)
