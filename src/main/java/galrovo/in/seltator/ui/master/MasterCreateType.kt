/*
 * Fixed set of three constants, in ordinal order CUTTING, LESS, DABBA.
 */
package galrovo.`in`.seltator.ui.master

enum class MasterCreateType {
    CUTTING, LESS, DABBA
}
