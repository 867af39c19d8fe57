/*
 * Holds one client's details, with every field stored as a string except the integer id.
 */
package galrovo.`in`.seltator.database

data class ClientModel(
           var id:Int,
           var name: String,
           var pair: String,
           var comm: String,
           var in_out: String,
           var patti: String,
           var phone_number: String,
           var whats_enabled:String
)
