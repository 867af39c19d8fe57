/*
 * Runs the login screen: it applies the saved night-mode choice, wires the buttons, checks the
 * mobile and password fields, then sends them with the push-service user id to a LoginViewModel.
 * The activity registers itself as a java.util.Observer of that view model, so the reply arrives
 * in update, which branches on resultCode. A successful retailer login clears stored preferences
 * and database tables when the returned user id differs from the stored one, saves the session
 * values and opens HomeActivity in place of the whole task. A failed login shows the server
 * message in a Snackbar. The progress dialog shown after submitting is dismissed in update once a
 * model is returned.
 */
package galrovo.`in`.seltator

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.onesignal.OneSignal

import galrovo.`in`.seltator.ui.home.HomeActivity
import galrovo.`in`.seltator.utils.GeneralFunctions
import galrovo.`in`.seltator.utils.MyApplication
import galrovo.`in`.seltator.webServices.models.LoginModel

import java.util.Observable
import java.util.Observer

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity(), View.OnClickListener, Observer {
    private lateinit var progress: ProgressDialog
    /**
     * Eye-icon toggle: true means the password is masked, so the next tap reveals it and sets this
     * to false.
     */
    var isFistTime: Boolean = true
    var loginViewModel: LoginViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_screen)

        // Both the activity's local mode and the app-wide default are set, so this screen and
        // later ones follow the stored dark_mode flag.
        val mode = getPref().getBoolean("dark_mode")
        if (mode) {
            getDelegate().localNightMode = AppCompatDelegate.MODE_NIGHT_YES
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            getDelegate().localNightMode = AppCompatDelegate.MODE_NIGHT_NO
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        clicks()
        progress = ProgressDialog(this)
        loginViewModel = LoginViewModel()
        // This registration routes the view model's notifications into update; without it a login
        // reply would never be handled.
        loginViewModel!!.addObserver(this)
        val etMobile = findViewById<EditText>(R.id.et_mobile_number)
        val etPass = findViewById<EditText>(R.id.et_password)
        GeneralFunctions.focusNext(etMobile, 10, etPass)

        // Pressing Enter in the password field submits the form like the login button; only the
        // key-down Enter event is consumed, so other keys still reach the field.
        findViewById<EditText>(R.id.et_password).setOnKeyListener { v, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                checkValidation()
                true
            } else {
                false
            }
        }
    }

    private fun clicks() {
        findViewById<TextView>(R.id.tv_login).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_eye).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_login_question).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_signup).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_forgot_password).setOnClickListener(this)
    }

    public override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_login -> {
                checkValidation()
            }
            R.id.tv_signup -> {
                val i = Intent(Intent.ACTION_VIEW)
                i.setData(Uri.parse("https://www.ledgerapp.example/"))
                startActivity(i)
            }
            R.id.iv_eye -> {
                if (isFistTime) {
                    isFistTime = false
                    findViewById<EditText>(R.id.et_password).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    // Moving the cursor to the end keeps it after the text, because swapping the
                    // transformation method would otherwise leave it elsewhere.
                    findViewById<EditText>(R.id.et_password).setSelection(
                        findViewById<EditText>(R.id.et_password).text.length)
                    findViewById<ImageView>(R.id.iv_eye).setImageResource(R.drawable.ic_eyes_open)
                } else {
                    isFistTime = true
                    findViewById<EditText>(R.id.et_password).transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    findViewById<EditText>(R.id.et_password).setSelection(
                        findViewById<EditText>(R.id.et_password).text.length)
                    findViewById<ImageView>(R.id.iv_eye).setImageResource(R.drawable.ic_eyes_close)
                }
            }
            R.id.iv_login_question -> {
                val i1 = Intent(Intent.ACTION_VIEW)
                i1.setData(Uri.parse("https://www.youtube.com/watch?v=CKYyPg-8Hg8"))
                startActivity(i1)
            }

            R.id.tv_forgot_password -> {
                val i1 = Intent(Intent.ACTION_VIEW)
                i1.setData(Uri.parse("https://www.ledgerapp.example/"))
                startActivity(i1)
            }
        }
    }

    /**
     * Checks the mobile field first, then the password, and stops at the first empty one, showing
     * an error on it and focusing it. Only a zero length fails, so whitespace-only input passes.
     * The request is sent only when both fields are filled and the network is reachable.
     */
    private fun checkValidation() {

        val numberLength = findViewById<EditText>(R.id.et_mobile_number).text.toString().length
        if (numberLength == 0) {
            findViewById<EditText>(R.id.et_mobile_number).error =
                resources.getString(R.string.enter_mobile_number)
            findViewById<EditText>(R.id.et_mobile_number).requestFocus()
        } else {
            val etPassword = findViewById<EditText>(R.id.et_password)
            if (etPassword.text.toString().length == 0) {
                findViewById<EditText>(R.id.et_password).error =
                    resources.getString(R.string.enter_password)
                findViewById<EditText>(R.id.et_password).requestFocus()
            } else {
                GeneralFunctions.hideKeyboard(this)
                if (GeneralFunctions.isNetworkAvailable(this)) {
                    getLogin()
                    // The dialog is shown after getLogin returns, and at that point getLogin may
                    // only have scheduled a retry.
                    progress.setMessage("Loading")
                    progress.show()
                } else {
                    GeneralFunctions.showToast(this,
                        getString(R.string.internet_not_available))
                }
            }
        }
    }

    /**
     * Builds the request map under the keys mobile, pass and fcm_id and passes it to the view
     * model with the result code retailer_login, which update later matches. If there is no push
     * user id yet, or the view model is null, it calls itself again after 2 seconds in
     * lifecycleScope. It keeps retrying until both are present or the lifecycle ends. The fields
     * are read again on each attempt, so edits made in the meantime are sent.
     */
    private fun getLogin() {
        val status = OneSignal.getDeviceState()
        val userId = status?.userId
        if (userId != null) {

            val parameters = HashMap<String, String>()
            parameters["mobile"] = findViewById<EditText>(R.id.et_mobile_number).text
                .toString()
            parameters["pass"] =
                findViewById<EditText>(R.id.et_password).text.toString()
            parameters["fcm_id"] = userId

            val viewModel = loginViewModel
            if (viewModel != null) {
                viewModel.userLogin(this,
                    parameters,
                    "retailer_login",
                    findViewById(R.id.rl_progress),
                    getPref())
                // Returning here stops the code from reaching the retry below once the request has
                // been handed off.
                return
            }
        }
        // Push user id (or view model) not ready yet; try again shortly
        lifecycleScope.launch {
            delay(2.seconds)
            getLogin()
        }
    }

    /**
     * Only the retailer_login result code is handled. A null model leaves the progress dialog
     * showing.
     */
    override fun update(o: Observable?, arg: Any?) {

        when (loginViewModel!!.resultCode) {
            "retailer_login" -> {
                val model: LoginModel? = loginViewModel?.getRetailerLoginModel()
                if (model != null) {
                    if (model.status) {
                        // A different user logged in: drop the previous user's local data
                        if (model.data.user_id != getPref().getString("user_id")) {
                            getPref().clearData()
                            MyApplication.db!!.deleteAllClients()
                            MyApplication.db!!.deleteAllAccounts()
                            MyApplication.db!!.deleteFullySheets()
                        }

                        // These values are written after any clearData call, so the new session is
                        // kept. The subscription flag is stored both as a string and as the
                        // activate boolean.
                        getPref().saveString("session_id",
                            model.data.user_session_id)
                        getPref().saveString("is_subscribed",
                           model.data.is_subscribed.toString())
                        getPref().saveString("user_id", model.data.user_id)
                        getPref().saveBoolean("activate", model.data.is_subscribed)
                        startActivity(Intent(this@LoginActivity, HomeActivity::class.java))
                        // finishAffinity closes this activity and the others below it in the task,
                        // so pressing back does not return to the login screen.
                        finishAffinity()
                        GeneralFunctions.showToast(this, model.message)
                    } else {
                        Snackbar.make(findViewById<RelativeLayout>(R.id.rl_login), model.message,
                            Snackbar.LENGTH_SHORT)
                            .show()
                    }
                    progress.dismiss()
                }
            }
        }
    }
}
