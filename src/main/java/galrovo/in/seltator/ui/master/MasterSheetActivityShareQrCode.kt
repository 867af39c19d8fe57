/*
 * Shows the barcode bitmap, screenshots the QR frame view, and merges that with the given
 * screenshot into one image. It then turns the result into a Uri, appends it to imageUriArray and
 * shares every Uri collected there.
 */
package galrovo.`in`.seltator.ui.master

import android.graphics.Bitmap

internal fun MasterSheetActivity.shareQrCodeImages(
    barcodeBitmap: Bitmap,
    screenShotFromView: Bitmap
) {
    binding.ivBarcodeImage.setImageBitmap(barcodeBitmap)
    // The !! throws if the frame screenshot comes back null.
    val staticCardViewImage = MasterSheetUseCase.getScreenShotFromView(binding.ivQrFrame)!!
    val mergeImagesToSingleImage =
        MasterSheetUseCase.createSingleImageFromMultipleImages(
            screenShotFromView,
            staticCardViewImage
        )
    imageUriArray.add(
        MasterSheetUseCase.convertingImageToUri(
            mergeImagesToSingleImage,
            applicationContext
        )!!
    )
    MasterSheetUseCase.shareImage(imageUriArray, this)
}
