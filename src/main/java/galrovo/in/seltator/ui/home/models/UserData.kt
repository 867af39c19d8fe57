/*
 * Mutable user record; only end_date is nullable, and is_subscribed is held as an Int.
 */
package galrovo.`in`.seltator.ui.home.models

data class UserData(
    var name : String,
    var mobile:String,
    var user_id:String,
    var user_session_id:String,
    var is_subscribed:Int,
    var day_left:String,
    var end_date:String?,
    var support: String
)
