package com.dalvovan.earpods.utils.bluetooth;

/** Placeholder until the Jieli home screen's helper lands: LxHomeFragment only imports it. */
public class BluetoothHelper {
}
