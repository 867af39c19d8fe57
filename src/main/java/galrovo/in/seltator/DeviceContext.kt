/*
 * Holds the device OS name in one mutable data-class field.
 */
package galrovo.`in`.seltator

data class DeviceContext(var deviceOS: String)
