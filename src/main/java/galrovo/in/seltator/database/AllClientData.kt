/*
 * Pairs an integer id with a ClientModel as one record.
 */
package galrovo.`in`.seltator.database

data class AllClientData(
    var id:Int,
    var client: ClientModel
)
