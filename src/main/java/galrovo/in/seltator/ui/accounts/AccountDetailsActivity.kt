/*
 * Shows a list of client account entries passed in as JSON, totals their final amounts, and lets
 * the user share a picture of the screen. onCreate fills accountDetailList before setAdapter binds
 * it, so the adapter starts with the loaded entries. Sharing runs in a fixed order:
 * getScreenShotFromView draws rlScreenshot into a bitmap, convertingImageToUri writes it to
 * MediaStore as a JPEG, and shareImage sends the resulting uri from imageUriArray through a
 * chooser. Every onResume sends the user to RechargeHistoryActivity while the "activate"
 * preference is false.
 */
package galrovo.`in`.seltator.ui.accounts

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.Gson
import galrovo.`in`.seltator.core.BaseActivity
import galrovo.`in`.seltator.ui.accounts.adapters.AccountDetailAdapter
import galrovo.`in`.seltator.ui.accounts.models.finalClientItem
import galrovo.`in`.seltator.ui.accounts.models.finalSavedClient
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityAcountDetailsBinding
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat

class AccountDetailsActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityAcountDetailsBinding

    var accountDetailList: MutableList<finalClientItem> = ArrayList()
    var accountDetailAdapter: AccountDetailAdapter? = null

    val imageUriArray = ArrayList<Uri>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAcountDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With edge-to-edge on, content draws behind the system bars, so the root view is padded
        // by their insets to stay visible.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        onClicks()

        if (intent.hasExtra("saved_client")) {
            accountDetailList.clear()
            val list = Gson().fromJson<finalSavedClient>(
                intent.getStringExtra("saved_client"),
                finalSavedClient::class.java
            )
            var totalAmount = 0.0
            for (i in 0 until list.size) {
                totalAmount += list[i].final_amount.toDouble()
                accountDetailList.add(list[i])
            }
            val df = DecimalFormat("#.##")
            val grandTotal = df.format(totalAmount).toString()
            binding.tvTotalAmount.text = "Grand Total=$grandTotal"
        }


        // Runs even without the extra, in which case the adapter gets an empty list.
        setAdapter()

    }

    private fun onClicks() {
        binding.ivBackAccountDetails.setOnClickListener(this)
        binding.ivShare.setOnClickListener(this)
    }

    private fun setAdapter() {
        accountDetailAdapter = AccountDetailAdapter(this, accountDetailList)
        binding.rvAccountDetail.adapter = accountDetailAdapter
    }

    override fun onClick(v: View?) {
        // The view is asserted non-null, so a null view throws here.
        when (v!!.id) {
            R.id.iv_back_account_details ->
                finish()

            R.id.iv_share ->
            {
                val bitmap = getScreenShotFromView(binding.rlScreenshot)
                // Cleared first so each tap shares only the newest screenshot.
                imageUriArray.clear()
                try {
                    imageUriArray.add(convertingImageToUri(bitmap!!))
                } catch (e: IOException) {
                    // A failed save ends the click without sharing or telling the user.
                    return
                }
                shareImage()
            }


        }
    }

    /**
     * Uses the view's measured size, so the view must already be laid out; a zero width or height
     * makes createBitmap throw, and the method then returns null.
     */
    private fun getScreenShotFromView(v: View): Bitmap? {
        // create a bitmap object
        var screenshot: Bitmap? = null
        try {

            // create a bitmap with the measured width and height of the view
            screenshot =
                Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)

            // Now draw this bitmap on a canvas
            val canvas = Canvas(screenshot)
            v.draw(canvas)
        } catch (e: Exception) {
            Log.e("GFG", "Failed to capture screenshot because:" + e.message)
        }

        // return the bitmap
        return screenshot
    }

    private fun convertingImageToUri(bitmap: Bitmap): Uri {
        var imageContentUri: Uri? = null
        val collection: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )
        } else {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val contentResolver = applicationContext.contentResolver
        // The timestamp in the file path gives every saved screenshot a different name.
        val newImageDetails = ContentValues().apply {
            put(
                MediaStore.Images.Media.DATA,
                "/storage/emulated/0/Pictures/Image." + System.currentTimeMillis() + ".jpg"
            )

        }

        try {
            // A null row from insert is turned into an IOException so the catch below handles it
            // like a write failure.
            imageContentUri = contentResolver.insert(collection, newImageDetails)
                ?: throw IOException("Failed to create MediaStore entry")

            // Opens the new row for writing and compresses the bitmap as JPEG at quality 50; both
            // use blocks close their streams even if compress throws.
            contentResolver.openFileDescriptor(imageContentUri!!, "w", null).use { parcelFileDescriptor ->
                BufferedOutputStream(FileOutputStream(parcelFileDescriptor!!.fileDescriptor)).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
                }
            }
        } catch (e: IOException) {
            Log.e(ContentValues.TAG, "Error saving bitmap", e)
            // Removes the row created by insert, if any, before rethrowing, so onClick skips the
            // share.
            imageContentUri?.let { contentResolver.delete(it, null, null) }
            throw e
        }
        return imageContentUri!!
    }

    private fun shareImage()
    {
        val sendIntent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE)
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriArray)
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Go sheet")
        // Without this flag the receiving app could not read the content uri.
        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sendIntent.setType("image/*")

        val shareIntent = Intent.createChooser(sendIntent, "Share with")
        startActivity(shareIntent)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, including the return from the share chooser, so the redirect
        // can happen more than once.
        if (!pref.getBoolean("activate")) {

            startActivity(Intent(this, RechargeHistoryActivity::class.java))
        }
    }
}
