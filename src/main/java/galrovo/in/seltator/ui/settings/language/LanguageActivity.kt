package galrovo.`in`.seltator.ui.settings.language

import android.os.Bundle
import android.widget.RadioButton
import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import seltator.`in`.galrovo.R

/**
 * Picks Hindi or English and applies it with GeneralFunctions.setLocale, the same call Home's
 * menu makes.
 */
class LanguageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        val rbHindi = findViewById<RadioButton>(R.id.rb_language_hindi)
        val rbEnglish = findViewById<RadioButton>(R.id.rb_language_english)
        // The stored language is checked; anything but "hi" counts as English, as on Home.
        if (pref.getString(Constants.SELECTED_LANGUAGE) == "hi") rbHindi.isChecked = true else rbEnglish.isChecked = true
        rbHindi.setOnClickListener { GeneralFunctions.setLocale(this, "hi", pref) }
        rbEnglish.setOnClickListener { GeneralFunctions.setLocale(this, "en", pref) }
    }
}
