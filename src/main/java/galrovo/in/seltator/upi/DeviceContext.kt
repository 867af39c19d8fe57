package galrovo.`in`.seltator.upi

/**
 * Container for the deviceContext field.
 *
 * @param deviceOS This should hold a string indicating the OS.
 */
data class DeviceContext(
    var deviceOS: String
)
