// Stand-in for the DantSu ESC/POS library's Bluetooth printer connection (see EscPosPrinter.java). Not
// the real library: it only names the paired device; no socket is ever opened.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothDevice;

public class BluetoothConnection {
    private final BluetoothDevice device;

    public BluetoothConnection(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void disconnect() {
    }
}
