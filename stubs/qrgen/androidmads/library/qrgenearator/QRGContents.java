// Stand-in for the androidmads QRGenerator library's content types (see QRGEncoder.java); not the real
// library.
package androidmads.library.qrgenearator;

public class QRGContents {
    public static final class Type {
        public static final String TEXT = "TEXT_TYPE";
    }
}
