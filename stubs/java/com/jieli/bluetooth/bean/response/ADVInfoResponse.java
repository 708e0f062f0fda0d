// Stand-in for the Jieli SDK's ADV info answer: the earbuds' name and the battery levels they report.
package com.jieli.bluetooth.bean.response;

public class ADVInfoResponse {
    private final String deviceName;
    private final int leftDeviceQuantity;
    private final int rightDeviceQuantity;
    private final int chargingBinQuantity;

    public ADVInfoResponse(String deviceName, int left, int right, int chargingBin) {
        this.deviceName = deviceName;
        this.leftDeviceQuantity = left;
        this.rightDeviceQuantity = right;
        this.chargingBinQuantity = chargingBin;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }
}
