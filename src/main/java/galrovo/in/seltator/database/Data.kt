/*
 * Holds one record: an integer id plus seven string fields, with Kotlin-generated equality and
 * copy.
 */
package galrovo.`in`.seltator.database

data class Data(

    var id:Int,
    var name: String,
    var pair: String,

    var comm: String,
    var in_out: String,
    var patti: String,

    var phone_number: String,
    var whats_enabled: String,



















)
