/*
 * Pairs a login's user data with a message and a status flag.
 */
package galrovo.`in`.seltator.api.models

import galrovo.`in`.seltator.ui.home.models.UserData

data class LoginModel( var data: UserData,
                       var message:String,
                       var status:Boolean,
                       )
