// Stand-in for the Jieli SDK's record of a device in its connection history.
package com.jieli.bluetooth.bean.history;

public class HistoryBluetoothDevice {
    private String address;
    private int type;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setType(int type) {
        this.type = type;
    }
}
