// Stand-in for the DantSu ESC/POS library's list of paired Bluetooth printers (see EscPosPrinter.java).
// Not the real library: it lists the adapter's bonded devices that are printers (imaging class) or of
// unknown class. No adapter, or no permission to read bonded devices: null. Under Robolectric the
// adapter has no bonded device, so the list is empty.
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class BluetoothPrintersConnections {
    public BluetoothConnection[] getList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return null;
        List<BluetoothConnection> printers = new ArrayList<>();
        try {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                BluetoothClass deviceClass = device.getBluetoothClass();
                if (deviceClass == null || deviceClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                    printers.add(new BluetoothConnection(device));
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return printers.toArray(new BluetoothConnection[0]);
    }
}
