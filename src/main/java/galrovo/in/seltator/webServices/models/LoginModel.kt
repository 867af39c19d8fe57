/*
 * Bundles a UserData record with a message and status, all reassignable.
 */
package galrovo.`in`.seltator.webServices.models

import galrovo.`in`.seltator.ui.home.models.UserData

data class LoginModel(
    var data: UserData,
    var message: String,
    var status: Boolean
)
