package galrovo.`in`.seltator.ui.settings

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import galrovo.`in`.seltator.AppTest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the Settings tests share. */
abstract class SettingsTestBase : AppTest() {

    /** Signs in, opens Settings and waits for its active-plan answer. */
    fun openSettings(): SettingsActivity {
        signIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        waitFor { settings.binding.settingsPlanType.text.isNotEmpty() }
        started()
        return settings
    }

    /** The activities started since the last call, oldest first. */
    fun started(): List<Intent> = generateSequence {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }.toList().reversed()

    /** Google Sign-In cannot run here: answers the activity's sign-in request with a signed-in account. */
    fun handSignIn(activity: Activity) {
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount",
            GoogleSignInAccount.fromAccount(Account("ravi.kumar@gmail.com", "com.google"))))
    }
}
