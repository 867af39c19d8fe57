package galrovo.`6`

/**
 * Reordering or inserting constants changes each constant's ordinal value.
 */
enum class MasterCreateType {
    CUTTING, LESS, DABBA
}
