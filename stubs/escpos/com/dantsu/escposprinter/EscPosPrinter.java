// Stand-in for the DantSu ESC/POS thermal printer library (com.dantsu.escposprinter), compiled with the
// app. Not the real library: the printer is a Bluetooth device that is not here, so nothing is sent
// anywhere. Each formatted text handed over (its images come inside it as <img>hex</img>) is logged
// under the tag "EscPosPrinter" and kept in the static list `printed`, which a run or a test can read.
package com.dantsu.escposprinter;

import android.util.Log;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EscPosPrinter {
    public static final List<String> printed = Collections.synchronizedList(new ArrayList<String>());

    private final BluetoothConnection printerConnection;
    private final String format;

    public EscPosPrinter(BluetoothConnection printerConnection, int printerDpi, float printerWidthMM,
                         int printerNbrCharactersPerLine) throws EscPosConnectionException {
        if (printerConnection == null) throw new EscPosConnectionException("No printer connection");
        this.printerConnection = printerConnection;
        this.format = printerDpi + " dpi, " + printerWidthMM + " mm, " + printerNbrCharactersPerLine + " chars/line";
    }

    public EscPosPrinter printFormattedTextAndCut(String text)
            throws EscPosConnectionException, EscPosParserException, EscPosEncodingException, EscPosBarcodeException {
        Log.i("EscPosPrinter", "to " + printerConnection.getDevice() + " (" + format + "), then cut:\n" + text);
        printed.add(text);
        return this;
    }
}
