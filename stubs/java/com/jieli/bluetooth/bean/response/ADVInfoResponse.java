// Stand-in for the Jieli SDK's ADV info answer: the earbuds' name and battery levels.
package com.jieli.bluetooth.bean.response;

public class ADVInfoResponse {
    private final String deviceName;
    private final int left;
    private final int right;
    private final int chargingBin;

    public ADVInfoResponse(String deviceName, int left, int right, int chargingBin) {
        this.deviceName = deviceName;
        this.left = left;
        this.right = right;
        this.chargingBin = chargingBin;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getLeftDeviceQuantity() {
        return left;
    }

    public int getRightDeviceQuantity() {
        return right;
    }

    public int getChargingBinQuantity() {
        return chargingBin;
    }
}
