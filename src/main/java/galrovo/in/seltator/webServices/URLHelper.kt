/*
 * Holds the endpoint paths used by ApiInterface as const values, because Kotlin annotation
 * arguments must be compile-time constants. Code reads them through the companion, as in
 * URLHelper.setting_url. Having no leading slash, each path is appended to the path of the
 * Retrofit base URL.
 */
package galrovo.`in`.seltator.webServices

class URLHelper {


    companion object {

        const val getBaseUrl = "getBaseUrl.php"
        const val retailer_login = "retailer_login.php"
        const val add_premium_user = "add_premium_user.php"
        const val user_login = "user_login_new.php"
        const val setting_url = "setting.php"
        const val addInstance = "addInstance.php"
        const val get_whatsapp = "get_whatsapp.php"
        const val verify_payment = "verify_payment.php"
        const val plans_api = "plans.php"
        const val game_format = "game_format.php"
        const val live_track = "live_track.php"
        const val backup = "backup.php"
        const val buy_plan = "buy_plan.php"
        const val recharge_success_request = "recharge_success_request.php"
        const val recharge_history = "recharge_history.php"
        const val cancel_trans = "cancel_trans.php"
        const val notification_enable_disable = "notification_enable_disable.php"
        /**
         * log_out and auto_logout hold the same path, and ApiInterface refers to auto_logout.
         */
        const val log_out = "auto_logout.php"
        const val share_sheet_vendor = "share_sheet_vendor.php"
        const val upload_tran_image = "upload_tran_image.php"
        const val auto_logout = "auto_logout.php"
        const val ads_api = "ads.php"
    }
}
