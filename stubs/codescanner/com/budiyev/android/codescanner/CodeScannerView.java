// Stand-in for the budiyev code scanner's view (see CodeScanner.java); not the real library. A plain
// FrameLayout usable in layouts; it shows no camera image.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class CodeScannerView extends FrameLayout {
    CodeScanner codeScanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The scanner built on this view, or null: a test hands its decode callback a result. */
    public CodeScanner getCodeScanner() {
        return codeScanner;
    }
}
