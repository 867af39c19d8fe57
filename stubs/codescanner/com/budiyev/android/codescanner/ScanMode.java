// Stand-in for the budiyev code scanner's scan mode (see CodeScanner.java); not the real library.
package com.budiyev.android.codescanner;

public enum ScanMode {
    SINGLE
}
