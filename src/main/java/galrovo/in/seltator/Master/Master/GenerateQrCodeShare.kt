/*
 * Shows a QR bitmap on the activity, merges a capture of its frame with another activity bitmap,
 * and shares the merged image.
 */
package galrovo.`in`.seltator.Master.Master

import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import seltator.`in`.galrovo.R

class GenerateQrCodeShare(private val activity: MasterSheetActivity, private val bitmap: Bitmap) {
    fun execute() {
        // This must run before the frame capture so that the screenshot contains this QR code.
        activity.findViewById<ImageView>(R.id.iv_barcode_image).setImageBitmap(bitmap)

        val image1Bitmap = activity.getViewBitmap()!!;
        val screenShot = activity.getScreenShotFromView(activity.findViewById<FrameLayout>(R.id.iv_qr_frame))
        val singleImage =
            activity.createSingleImageFromMultipleImages(image1Bitmap, screenShot!!)!!;
        // The URI is appended to the activity's list, and every URI that list holds is shared.
        activity.getImageUriArray().add(activity.convertingImageToUri(singleImage))
        activity.shareImage(activity.getImageUriArray());
    }

}
