// Stand-in for the androidmads QRGenerator library (androidmads.library.qrgenearator), compiled with the
// app; not the real library. It hands the encoding on to zxing core (QRCodeWriter) and paints the
// matrix into a square Bitmap: set modules in colorBlack, the rest in colorWhite. Only the TEXT type is
// used by the app; its data is encoded as given.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRGEncoder {
    private final String contents;
    private final int dimension;
    private int colorWhite = Color.WHITE;
    private int colorBlack = Color.BLACK;

    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        this.contents = data;
        this.dimension = dimension;
    }

    public int getColorWhite() {
        return colorWhite;
    }

    public void setColorWhite(int colorWhite) {
        this.colorWhite = colorWhite;
    }

    public int getColorBlack() {
        return colorBlack;
    }

    public void setColorBlack(int colorBlack) {
        this.colorBlack = colorBlack;
    }

    public Bitmap getBitmap() throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
