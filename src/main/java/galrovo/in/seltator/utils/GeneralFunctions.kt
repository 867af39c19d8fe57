/*
 * Small helpers that screens call directly. The object holds no state of its own; callers pass in
 * the Context, Activity, View or preferences each call works on. The date helpers fit together,
 * since getCurrentDate yields the dd-MM-yyyy form that getDaysBetweenDates expects as its first
 * argument. All three dialog functions build through buildDialog and show at once, and the expiry
 * and plan dialogs send their upgrade buttons to SubscriptionActivity. logout, setLocale and the
 * recharge dialog read or write through the SharedPreferenceManager the caller passes in.
 */
package galrovo.`in`.seltator.utils

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import galrovo.`in`.seltator.core.startIconClick
import galrovo.`in`.seltator.ui.auth.LoginActivity
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryResponse
import galrovo.`in`.seltator.ui.subscription.SubscriptionActivity
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.DialogRechargeStatusBinding
import seltator.`in`.galrovo.databinding.PlanExpireSoonDialogBinding
import seltator.`in`.galrovo.databinding.PlanRenewDialogBinding
import org.json.JSONObject
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Helpers shared by the screens: toasts, dates, dialogs, keyboard and clipboard.
 */
object GeneralFunctions {

    /**
     * Always uses LENGTH_SHORT. The other helpers here also use it for their confirmations.
     */
    fun showToast(context: Context?, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** The "message" of a JSON error body, or the body's own text when it is not JSON or has none. */
    fun errorMessage(errorText: String): String =
        runCatching { JSONObject(errorText).optString("message", errorText) }.getOrDefault(errorText)

    fun showInternetToast(context: Context) {
        showToast(context, context.getString(R.string.internet_not_available))
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active, and the safe call turns that into
        // false. A network that exists but is not connected also gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Ends the session (session_id and email) and opens the login screen on a fresh task. Other
     * prefs and the tables stay; LoginActivity wipes them when a different user logs in.
     */
    fun logout(context: Context, pref: SharedPreferenceManager) {
        // The session is cleared before the login screen starts, so the new screen begins with no
        // session in prefs.
        pref.logout()
        // NEW_TASK lets a non-Activity context start the screen. CLEAR_TASK drops every screen of
        // the old task, so Back cannot return into it.
        context.startActivity(
            Intent(context, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    // Today as dd-MM-yyyy, the form sheets are stored and filtered under.
    fun getCurrentDate(): String = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())

    /**
     * Renames the JVM getter. Without this it would be getCurrentDate(), which clashes with the
     * function of the same name and signature.
     */
    @get:JvmName("currentDateValue")
    val currentDate: String get() = getCurrentDate()

    /**
     * Whole days from currentDate (dd-MM-yyyy, as getCurrentDate gives) to endDate (yyyy-MM-dd,
     * as the plan API gives). Negative once endDate has passed.
     */
    fun getDaysBetweenDates(currentDate: String, endDate: String): Long {
        // parse throws ParseException if either string does not match its pattern, so callers must
        // pass dates in exactly these forms.
        val start = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(currentDate)!!
        val end = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(endDate)!!
        // toDays truncates toward zero, so a gap of 47 hours gives 1 and one of minus 47 hours
        // gives -1. Both dates parse to local midnight, so the gap is normally a whole number of
        // days.
        return TimeUnit.MILLISECONDS.toDays(end.time - start.time)
    }

    /**
     * Adds 60000 ms and returns the decimal string, so 1000 gives "61000".
     */
    fun getTimeOneMinuteLater(timeMillis: Long): String = (timeMillis + TimeUnit.MINUTES.toMillis(1)).toString()

    // URL query encoding of the value (a protocol encoding for the payment link), not a cipher.
    fun encodeDecodeString(value: String, flag: Boolean): String =
        if (flag) URLEncoder.encode(value, "UTF-8") else value

    /**
     * The mode applies to every activity of the process, and AppCompat recreates running
     * activities when it changes.
     */
    fun applyTheme(isDarkMode: Boolean) {
        AppCompatDelegate.setDefaultNightMode(
            if (isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    /**
     * Switches the app language ("hi" or "en"), stores it for Splash and redraws the screen.
     */
    fun setLocale(activity: Activity, lang: String, pref: SharedPreferenceManager) {
        // Saved before recreate, so the value is already stored when the activity starts again.
        pref.saveString(Constants.SELECTED_LANGUAGE, lang)
        val res = activity.resources
        val conf = res.configuration
        // Changes the Resources configuration object in place. updateConfiguration then applies
        // it, so later string lookups use the new language.
        conf.setLocale(Locale(lang))
        res.updateConfiguration(conf, res.displayMetrics)
        // recreate rebuilds the activity so its views inflate again with the new language.
        activity.recreate()
    }

    fun hideKeyboard(activity: Activity) {
        // When nothing has focus, the decor view still supplies a valid window token, so the
        // keyboard is hidden either way.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun performHapticFeedback(context: Context, view: View) {
        // KEYBOARD_TAP gives a short tick. The view's own haptic setting can still suppress it.
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }

    /**
     * Moves the focus to next once editText holds length characters.
     */
    fun focusNext(editText: EditText, length: Int, next: View) {
        // Each call adds one more watcher, and watchers added earlier stay in place.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires on any edit that leaves exactly length characters, including deleting down
                // to that length from a longer text. A null Editable never matches.
                if (s?.length == length) next.requestFocus()
            }
        })
    }

    fun onEnterKeyHandle(editText: EditText, action: () -> Unit) {
        editText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                action()
                // true consumes the event. Every other key returns false and keeps its normal
                // handling.
                true
            } else false
        }
    }

    fun onEditorActionListener(editText: EditText, action: () -> Unit) {
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                action()
                true
            } else false
        }
    }

    fun copyToClipboard(text: CharSequence, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is plain text, and the toast confirms the copy.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text))
        showToast(context, "copied")
    }

    // The start icon of the title goes back.
    fun setTextViewStartIconClick(activity: Activity, textView: TextView) {
        textView.startIconClick { activity.finish() }
    }

    fun openCustomTab(context: Context, url: String, toolbarColor: Int) {
        // Opens url with whatever app the system picks for ACTION_VIEW on that Uri.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun getScreenShotFromView(view: View): Bitmap? {
        // A view that is not laid out yet has zero size, and createBitmap throws on a zero width
        // or height, so null comes back instead.
        if (view.width == 0 || view.height == 0) return null
        // ARGB_8888 uses 4 bytes a pixel, so a 1080 by 1920 view takes 8,294,400 bytes.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Draws the view as it is now into the bitmap, off screen.
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun saveScreenshotToGallery(context: Context, bitmap: Bitmap) {
        val values = ContentValues().apply {
            // The millisecond stamp gives each save its own name.
            put(MediaStore.Images.Media.DISPLAY_NAME, "QR_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // When MediaStore refuses the row, nothing is written and no toast shows.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        // use closes the stream after writing. PNG is lossless, so the quality of 100 has no
        // effect.
        context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        showToast(context, "Saved to gallery")
    }

    private fun buildDialog(context: Context, view: View): Dialog = Dialog(context).apply {
        setContentView(view)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // Plan about to run out: shows the plan and the days left, with a way to renew.
    fun showExpireDialog(context: Context, planName: String, daysLeft: String) {
        val binding = PlanExpireSoonDialogBinding.inflate(LayoutInflater.from(context))
        val dialog = buildDialog(context, binding.root)
        // Both values are shown exactly as given, so callers must format the plan name and the day
        // count themselves.
        binding.planExpireMessage.text = planName
        binding.planExpireInDay.text = daysLeft
        binding.planClose.setOnClickListener { dialog.dismiss() }
        binding.planUpgrade.setOnClickListener {
            // Dismissed before the subscription screen starts, so the dialog is not left open
            // behind it.
            dialog.dismiss()
            context.startActivity(Intent(context, SubscriptionActivity::class.java))
        }
        dialog.show()
    }

    // A premium feature was asked for without a plan: offer the plans.
    fun showPlanDialog(context: Context) {
        val binding = PlanRenewDialogBinding.inflate(LayoutInflater.from(context))
        val dialog = buildDialog(context, binding.root)
        // Close and No both just dismiss. Only renewPlan leads on to the plans.
        binding.closeDialog.setOnClickListener { dialog.dismiss() }
        binding.renewPlanNo.setOnClickListener { dialog.dismiss() }
        binding.renewPlan.setOnClickListener {
            dialog.dismiss()
            context.startActivity(Intent(context, SubscriptionActivity::class.java))
        }
        dialog.show()
    }

    /**
     * Details of one recharge; the WhatsApp button asks support about its transaction.
     */
    fun showRechargeStatusDialog(activity: Activity, item: RechargeHistoryResponse.Data, pref: SharedPreferenceManager) {
        val binding = DialogRechargeStatusBinding.inflate(activity.layoutInflater)
        val dialog = buildDialog(activity, binding.root)
        // Capitalises only the first letter, so "success" shows as "Success".
        binding.rechargeStatusTV.text = item.payment_status.replaceFirstChar { it.uppercase() }
        binding.rechargeStatusMessage.text = item.plan_details.plan_name
        // The price is shown as sent, after a rupee sign.
        binding.rechargeStatusAmount.text = "₹${item.plan_details.price}"
        binding.rechargeStatusDays.text = item.plan_details.duration_days
        binding.startDate.text = item.start_date
        binding.endDate.text = item.end_date
        binding.rechargeStatusClose.setOnClickListener { dialog.dismiss() }
        binding.rechargeStatusButton.setOnClickListener { dialog.dismiss() }
        binding.whatsappButton.setOnClickListener {
            // Falls back to the default number in Constants when nothing is stored under
            // whats_app_number.
            val number = pref.getString("whats_app_number") ?: Constants.whatsapp_default_number
            // URL-encoding keeps the spaces and the comma of the message intact inside the link's
            // query.
            val text = URLEncoder.encode("Recharge ${item.payment_status}, transaction ${item.transaction_id}", "UTF-8")
            // The number is appended straight after WHATS_APP_URL, followed by the message as the
            // text parameter.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constants.WHATS_APP_URL + number + "&text=" + text)))
        }
        dialog.show()
    }
}
