/*
 * Bundles the response sections; only user_data is nullable, so it may be absent.
 */
package galrovo.`in`.seltator.ui.home.models

import com.onesignal.OneSignal

data class Data(
    val ads_data: AdsData,
    val app_version: String,
    val one_signal: OneSignal,
    val whatsapp: Whatsapp,
    val user_data: UserData?
)
