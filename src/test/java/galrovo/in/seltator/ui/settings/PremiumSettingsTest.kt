/*
 * Drives the Settings screen for a signed-in user whose data file grants an active plan, and
 * checks that plan-gated features work instead of sending the user to the plans screen. Each test
 * starts from openSettings, which empties the started-activity list, so started() afterwards holds
 * only what the test's own clicks opened. Cloud backup is driven by answering each sign-in request
 * with handSignIn before the backup dialog appears. The app database is read and changed directly
 * through MyApplication.db around the clicks.
 */
package galrovo.`in`.seltator.ui.settings

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.ui.googleBackup.GoogleBackupActivity
import galrovo.`in`.seltator.ui.profile.ProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import seltator.`in`.galrovo.R
import java.io.File
import java.time.LocalDate

/** Settings of user 101 with an active plan (granted by the test's data file). */
class PremiumSettingsTest : SettingsTestBase() {
    /**
     * The plan began 10 days ago and ends 20 days from today, which gives the dialog's "20 days
     * left".
     */
    override fun dataFile(): File =
        withActivePlan("101", LocalDate.now().minusDays(10).toString(), LocalDate.now().plusDays(20).toString())

    /**
     * The default night mode is process-wide; the dark-mode test sets MODE_NIGHT_YES, so it is
     * reset after every test to keep later tests in day mode.
     */
    @After
    fun dayMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun planDialogAndProfileShowActivePlan() {
        val settings = openSettings()
        assertTrue(pref.getBoolean("activate"))
        settings.binding.llProfilePlan.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf(" - Active", "20 days left", "Basic"),
            listOf(R.id.plan_type, R.id.plan_expire_date, R.id.plan_name).map { dialog.findViewById<TextView>(it).text.toString() })
        settings.binding.editDetails.performClick()
        // openSettings emptied earlier starts, so the Edit Details click is the single intent, and
        // the profile screen is built from it.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, started().single()).setup().get()
        assertEquals("Plan Active", profile.findViewById<TextView>(R.id.tv_change_plan).text.toString())
    }

    @Test
    fun premiumSwitchesWorkWithPlan() {
        val settings = openSettings()
        with(settings.binding) {
            swSettingsWhatsapp.performClick()
            swNotification.performClick()
            swSettingsDarkMode.performClick()
        }
        // With a plan, none of the three switches opens the plans screen.
        assertTrue(started().isEmpty())
        assertTrue(pref.getBoolean("whatsapp"))
        // Notification is read with a default of true, so a stored false shows the click turned it
        // off.
        assertFalse(pref.getBoolean("notification_enabled", true))
        assertTrue(pref.getBoolean("dark_mode"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun fingerprintSwitchStoredAfterBiometricSuccess() {
        val settings = openSettings()
        settings.binding.swSettingsFingerprint.performClick()
        // The biometric prompt appears asynchronously, so the test waits for it before reporting a
        // successful authentication.
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // The pref is written only after the success callback, hence the second wait.
        waitFor { pref.getBoolean("finger_print_activated") }
        assertEquals("Fingerprint Activated!", ShadowToast.getTextOfLatestToast())
    }

    /** Clients of the app's database, as the Clients tab reads them. */
    fun clients() = MyApplication.db!!.getAllClientData().map { it.client.name }

    @Test
    fun cloudBackupSignsInThenBacksUpAndRestores() {
        val settings = openSettings()
        MyApplication.db!!.insertDataClient(hashMapOf("name" to "Mohan"))
        settings.binding.swSettingsCloudBackup.performClick()
        // The switch here, and each later sign-in tap, starts a sign-in request, which handSignIn
        // answers before the flow can go on.
        handSignIn(settings)
        assertEquals("ravi.kumar@gmail.com", pref.getString("email"))
        // Once signed in, the email label shows only the part before the @, followed by a logout
        // hint.
        assertEquals(listOf("ravi.kumar (Logout)", "Backup/Restore"),
            listOf(settings.binding.tvEmail.text.toString(), settings.binding.tvSignIn.text.toString()))

        settings.binding.tvSignIn.performClick()
        handSignIn(settings)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_back_up).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Upload success" }

        // Clearing the clients locally means the later restore is the only way the saved client
        // can come back.
        MyApplication.db!!.deleteAllClients()
        assertEquals(emptyList<String>(), clients())
        settings.binding.tvSignIn.performClick()
        handSignIn(settings)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_restore).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Retrieved" }
        assertEquals(listOf("Mohan"), clients())
    }

    @Test
    fun backupScreenRestoresOnlyWhatWasSaved() {
        openSettings()
        val screen = Robolectric.buildActivity(GoogleBackupActivity::class.java).setup().get()
        val save = screen.findViewById<View>(R.id.save_to_google_drive)
        val restore = screen.findViewById<View>(R.id.restore_from_db)
        // The save button stays hidden until a sign-in succeeds.
        assertEquals(View.GONE, save.visibility)
        screen.findViewById<View>(R.id.google_sign_in).performClick()
        handSignIn(screen)
        assertEquals(View.VISIBLE, save.visibility)
        MyApplication.db!!.insertDataClient(hashMapOf("name" to "Mohan"))
        restore.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Error download" }
        // a failed download keeps the local data
        assertEquals(listOf("Mohan"), clients())

        save.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Upload success" }
        MyApplication.db!!.insertDataClient(hashMapOf("name" to "Sita"))
        assertEquals(listOf("Mohan", "Sita"), clients())
        // This client was added after the upload, so the restore replaces the local list with the
        // uploaded copy and drops it.
        restore.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Retrieved" }
        assertEquals(listOf("Mohan"), clients())
    }
}
