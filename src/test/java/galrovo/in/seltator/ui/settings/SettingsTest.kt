/*
 * Drives the Settings screen for a signed-in user without a plan, as the default data file gives.
 * It checks the stored user shown in the plan dialog and the profile, and that plan-gated switches
 * stay off and open the plans screen. It also checks the screens reached from the other Settings
 * entries. started() is read after each set of clicks and relies on openSettings having emptied it
 * first.
 */
package galrovo.`in`.seltator.ui.settings

import android.content.Intent
import android.widget.TextView
import galrovo.`in`.seltator.ui.auth.LoginActivity
import galrovo.`in`.seltator.ui.profile.ProfileActivity
import galrovo.`in`.seltator.ui.settings.language.LanguageActivity
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import galrovo.`in`.seltator.ui.subscription.SubscriptionActivity
import galrovo.`in`.seltator.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import seltator.`in`.galrovo.R

/** Settings of a user without a plan (the default data file). */
class SettingsTest : SettingsTestBase() {

    @Test
    fun planDialogAndProfileShowStoredUser() {
        val settings = openSettings()
        settings.binding.llProfilePlan.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        // Without a plan, the dialog reports an expired plan with zero days left.
        assertEquals(listOf("Ravi Kumar", "9876500001", " - Expired", "0 days left"),
            listOf(text(R.id.userName), text(R.id.userPhone), text(R.id.plan_type), text(R.id.plan_expire_date)))

        settings.binding.editDetails.performClick()
        val intent = started().single()
        assertEquals(ProfileActivity::class.java.name, intent.component!!.className)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        assertEquals(listOf("Ravi Kumar", "9876500001", "No Plan Active"),
            listOf(R.id.userName, R.id.userPhone, R.id.tv_change_plan).map { profile.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun premiumSwitchesWithoutPlanResetAndOpenPlans() {
        val settings = openSettings()
        assertFalse(pref.getBoolean("activate"))
        with(settings.binding) {
            listOf(swSettingsDarkMode, swSettingsCloudBackup, swSettingsFingerprint, swSettingsWhatsapp, swNotification, tvSignIn)
                .forEach { it.performClick() }
            // Each gated switch is reset after its click, except notification, which stays
            // checked.
            assertEquals(listOf(false, false, false, false, true),
                listOf(swSettingsDarkMode, swSettingsCloudBackup, swSettingsFingerprint, swSettingsWhatsapp, swNotification).map { it.isChecked })
        }
        // There are six starts, all to the plans screen: one for each of the five switches and one
        // for the sign-in text.
        assertEquals(List(6) { SubscriptionActivity::class.java.name }, started().map { it.component!!.className })
        assertFalse(pref.getBoolean("dark_mode") || pref.getBoolean("whatsapp") || pref.getBoolean("finger_print_activated"))
        // Reading with a default of false shows that notification_enabled really stored true and
        // is not just unset.
        assertTrue(pref.getBoolean("notification_enabled", false))
    }

    @Test
    fun keyboardSwitchIsStoredWithoutPlan() {
        val settings = openSettings()
        // The keyboard switch is not gated by the plan, and each click flips the stored flag.
        settings.binding.swSettingsKeyboard.performClick()
        assertTrue(pref.getBoolean("IS_VIRTUAL_KEYBOARD"))
        settings.binding.swSettingsKeyboard.performClick()
        assertFalse(pref.getBoolean("IS_VIRTUAL_KEYBOARD"))
    }

    @Test
    fun logoutClearsSessionAndOpensLogin() {
        val settings = openSettings()
        // Logout removes the session id, opens login as the only start and finishes Settings.
        settings.binding.tvLogOut.performClick()
        assertNull(pref.getString("session_id"))
        assertEquals(LoginActivity::class.java.name, started().single().component!!.className)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun rechargeHistoryAndChangeLogLinks() {
        val settings = openSettings()
        settings.binding.tvRechargeHistory.performClick()
        settings.binding.tvVersionName.performClick()
        // started() returns intents oldest first, so the destructuring follows the click order:
        // history, then change log.
        val (history, changeLog) = started()
        assertEquals(RechargeHistoryActivity::class.java.name, history.component!!.className)
        // The version name opens the change-log page through a plain ACTION_VIEW intent rather
        // than through an activity of the app.
        assertEquals(Intent.ACTION_VIEW to "https://vendor.example/change_log", changeLog.action to changeLog.dataString)
    }

    @Test
    fun languageScreenSwitchesToHindi() {
        val settings = openSettings()
        settings.binding.tvLanguage.performClick()
        val intent = started().single()
        assertEquals(LanguageActivity::class.java.name, intent.component!!.className)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        // Choosing Hindi stores the code "hi" and also applies it to the language screen's own
        // configuration.
        language.findViewById<TextView>(R.id.rb_language_hindi).performClick()
        assertEquals("hi", pref.getString(Constants.SELECTED_LANGUAGE))
        assertEquals("hi", language.resources.configuration.locales[0].language)
    }
}
