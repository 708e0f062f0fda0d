/*
 * Shows the names of the Lx earbuds that DeviceListViewModel reports. A tap publishes that device
 * and opens LxConnectActivity with its address. The screen watches the shared connectResult value
 * and closes when it turns 2.
 */
package com.dalvovan.earpods.view.main.module.home.device;

import android.content.Intent;
import android.widget.ArrayAdapter;

import androidx.lifecycle.ViewModelProvider;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.base.BaseActivity;
import com.dalvovan.earpods.view.main.lx.connect.LxConnectActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BondableDevice;
import unnamed.ConnectViewModel;
import unnamed.DeviceListViewModel;
import unnamed.FragmentAddDeviceBinding;

/** Lists the Lx earbuds in range; a tap connects them, and the screen closes once they are connected. */
public class AddDeviceActivity extends BaseActivity<FragmentAddDeviceBinding> {
    /**
     * Kept in the same order as the adapter's names, so a tapped position picks the matching
     * device.
     */
    private final List<BondableDevice> devices = new ArrayList<>();

    @Override
    public FragmentAddDeviceBinding getViewBinding() {
        return FragmentAddDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(R.string.add_device);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        binding.deviceList.setAdapter(adapter);
        new ViewModelProvider(this).get(DeviceListViewModel.class).getDevices().observe(this, list -> {
            // The list is replaced, not added to, on each update, so devices that drop out
            // disappear.
            devices.clear();
            devices.addAll(list);
            adapter.clear();
            for (BondableDevice device : list) adapter.add(device.getName());
        });
        binding.deviceList.setOnItemClickListener((parent, view, position, id) -> {
            BondableDevice device = devices.get(position);
            // The tapped device goes into a shared static value before the connect screen opens.
            DeviceListViewModel.currentDevice.setValue(device);
            startActivity(new Intent(this, LxConnectActivity.class).putExtra("connect_address", device.getAddress()));
        });
        // connectResult is static and outlives this screen. Resetting it to 0 stops a 2 left from
        // an earlier connect from closing this screen the moment it starts observing.
        ConnectViewModel.connectResult.setValue(0);
        ConnectViewModel.connectResult.observe(this, result -> {
            // Only 2 closes the screen; other values leave it open.
            if (result == 2) finish();
        });
    }
}
