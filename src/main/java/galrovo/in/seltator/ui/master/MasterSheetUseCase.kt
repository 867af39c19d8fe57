package galrovo.`in`.seltator.ui.master

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import galrovo.`in`.seltator.utils.Constants
import galrovo.`in`.seltator.utils.GeneralFunctions
import java.io.File
import java.io.FileOutputStream

/**
 * Screenshot, QR and image-sharing helpers of the master sheet, also used by the Paytm payment
 * screen. Images for sharing are temporary files in the cache dir, handed out through the
 * FileProvider "<package>.fileprovider" (res/xml/file_paths.xml); only saveImageToGallery writes
 * to the MediaStore.
 */
object MasterSheetUseCase {

    private const val QR_SIZE = 400

    /** The same screenshot as GeneralFunctions takes: null before the view has a size. */
    fun getScreenShotFromView(v: View): Bitmap? = GeneralFunctions.getScreenShotFromView(v)

    /**
     * Stacks the second image below the first. The width comes from the first image only, so a
     * wider second image is cut off on the right.
     */
    fun createSingleImageFromMultipleImages(firstImage: Bitmap, secondImage: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(firstImage.width, firstImage.height + secondImage.height, firstImage.config)
        val canvas = Canvas(result)
        canvas.drawBitmap(firstImage, 0f, 0f, null)
        canvas.drawBitmap(secondImage, 0f, firstImage.height.toFloat(), null)
        return result
    }

    /**
     * Returns a 400x400 black-on-white QR bitmap of the first text with a 1-module margin, or null
     * if it cannot be encoded (for example an empty text).
     */
    fun createQrCode(texts: Array<String>): Bitmap? {
        return try {
            val matrix = QRCodeWriter().encode(
                texts[0], BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, mapOf(EncodeHintType.MARGIN to 1)
            )
            val pixels = IntArray(QR_SIZE * QR_SIZE) { i ->
                if (matrix[i % QR_SIZE, i / QR_SIZE]) Color.BLACK else Color.WHITE
            }
            Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            Log.e("MasterSheetUseCase", "QR code not created", e)
            null
        }
    }

    /**
     * Writes the bitmap as a JPEG to a new file under cacheDir/images and returns its content Uri
     * for sharing, or null if it cannot be written.
     */
    fun convertingImageToUri(bitmap: Bitmap, context: Context): Uri? {
        return try {
            val dir = File(context.cacheDir, "images").apply { mkdirs() }
            // A unique name, because the screenshot and the QR are written in the same millisecond.
            val file = File.createTempFile("Image.", ".jpg", dir)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } catch (e: Exception) {
            Log.e("MasterSheetUseCase", "Error saving bitmap", e)
            null
        }
    }

    /**
     * Saves the bitmap as a JPEG in the device gallery (MediaStore) and returns the new row's Uri,
     * or null if it cannot be saved.
     */
    fun saveImageToGallery(bitmap: Bitmap, context: Context): Uri? {
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "Image." + System.currentTimeMillis() + ".jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        return try {
            context.contentResolver.insert(collection, values)?.also { uri ->
                context.contentResolver.openOutputStream(uri)?.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
            }
        } catch (e: Exception) {
            Log.e("MasterSheetUseCase", "Error saving bitmap to gallery", e)
            null
        }
    }

    fun deleteImageFromUri(uri: Uri, context: Context) {
        context.contentResolver.delete(uri, null, null)
    }

    /**
     * Opens the share chooser for the images, with the website link as text.
     */
    fun shareImage(imageUris: ArrayList<Uri>, activity: Activity) {
        activity.startActivity(shareChooser(imageUris, "https://" + Constants.WEBSITE_URL))
    }

    /**
     * Opens the share chooser for the QR screenshot and calls onShared when the chooser returns,
     * so the caller can delete the temporary image.
     */
    fun sharePaytmQR(imageUris: ArrayList<Uri>, activity: ComponentActivity, onShared: () -> Unit) {
        // Registered without a lifecycle, since this runs after onCreate; removed again on return.
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register(
            "share_paytm_qr", ActivityResultContracts.StartActivityForResult()
        ) {
            launcher.unregister()
            onShared()
        }
        launcher.launch(shareChooser(imageUris, null))
    }

    private fun shareChooser(imageUris: ArrayList<Uri>, text: String?): Intent {
        val sendIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
            if (text != null) putExtra(Intent.EXTRA_TEXT, text)
            // Lets the receiving app read the provider URIs without any storage permission.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            type = "image/*"
        }
        return Intent.createChooser(sendIntent, "Share with")
    }
}
