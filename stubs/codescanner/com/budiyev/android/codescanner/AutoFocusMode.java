// Stand-in for the budiyev code scanner's auto-focus mode (see CodeScanner.java); not the real library.
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE
}
