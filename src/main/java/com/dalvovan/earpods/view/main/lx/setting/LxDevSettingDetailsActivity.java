/*
 * Lists the function names passed in the launching intent, marks the one whose name matches the
 * key's current function, and on a tap asks the view model to assign the tapped function to the
 * key. initVariables reads the extras, and initView then creates the view model and builds the
 * list from them, so the list is built only after the extras are in place. The selection mark
 * moves only after the device reports success. Each outcome, success, failure or timeout, is shown
 * as a toast.
 */
package com.dalvovan.earpods.view.main.lx.setting;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLxDevSettingDetailsBinding;
import unnamed.ConnectViewModel;
import unnamed.EqRequestCallback;
import unnamed.FunctionAdapter;
import unnamed.FunctionItem;
import unnamed.ItemClickListener;
import unnamed.ViewUtils;

public class LxDevSettingDetailsActivity extends BaseActivity<ActivityLxDevSettingDetailsBinding> {
    public ConnectViewModel viewModel;
    public String[] functionNames;
    public int settingIndex;
    public FunctionAdapter adapter;
    public Integer keyType;
    public String selectedFunction;

    @Override
    public void initVariables() {
        super.initVariables();
        final Intent intent = getIntent();
        // Without an intent there are no extras to build the list from, so the screen closes and
        // the fields stay unset.
        if (null == intent) {
            finish();
            return;
        }
        functionNames = intent.getStringArrayExtra("LX_SETTING_STRING");
        settingIndex = intent.getIntExtra("LX_SETTING", -1);
        // A missing key type falls back to -1, which would later be sent to the device as the byte
        // -1.
        keyType = intent.getIntExtra("LX_KEY_TYPE", -1);
        selectedFunction = intent.getStringExtra("LX_SETTING_NAME");
    }

    @Override
    public void initView() {
        super.initView();
        viewModel = new ViewModelProvider(this).get(ConnectViewModel.class);
        binding.titleBar.hideBottomLine();
        initFuncList();
        setListener();
    }

    private void setListener() {
    }

    /**
     * The row position is used as the function id, which matches because initFuncList gives row i
     * the id i. For example, tapping the third row sends function 2.
     */
    public final ItemClickListener itemClickListener = (clickedAdapter, view, position) -> {
        if (adapter == null)
            return;
        // Key types 1 to 8 from the key settings screen fit in a byte unchanged.
        updateKeyFunction(keyType.byteValue(), position);
    };

    /**
     * The request carries only the key and the function id, and the list is changed only inside
     * the callback once the result is known.
     */
    private void updateKeyFunction(byte keyId, int functionId) {
        viewModel.setKeySetting(keyId, (byte) functionId,
                new EqRequestCallback() {
                    @Override
                    public void onComplete(boolean success) {
                        if (success) {
                            if (adapter != null) {
                                // Move the selection mark from the previous function to the new one
                                if (adapter.getSelectPos() != -1) {
                                    FunctionItem item = (FunctionItem) adapter.getItem(adapter.getSelectPos());
                                    if (item != null) {
                                        item.setSelected(false);
                                    }
                                }
                                if (functionId != -1) {
                                    FunctionItem item = (FunctionItem) adapter.getItem(functionId);
                                    if (item != null) {
                                        item.setSelected(true);
                                    }
                                }
                                // The whole list is redrawn so that both the cleared row and the
                                // newly marked row update.
                                adapter.notifyDataSetChanged();
                            }
                            ViewUtils.showToast(LxDevSettingDetailsActivity.this, R.string.request_succeeded);
                        } else {
                            ViewUtils.showToast(LxDevSettingDetailsActivity.this, R.string.request_failed);
                        }
                    }

                    @Override
                    public void onTimeout() {
                        ViewUtils.showToast(LxDevSettingDetailsActivity.this, R.string.request_timeout);
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Builds one item per name, with the name's index as its id. Both the names and the current
     * name must be non-null here. If two names were equal, every matching row would be marked.
     */
    private void initFuncList() {
        List<Object> functionList = new ArrayList<>();
        for (int i = 0; i < functionNames.length; i++) {
            FunctionItem data = new FunctionItem();
            data.setFunction(functionNames[i]);
            if (selectedFunction.equals(functionNames[i])) {
                data.setSelected(true);
            }
            data.setFuncId(i);
            functionList.add(data);
        }
        binding.rvFunctionList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and its click listener are created once, and later calls only replace the
        // data.
        if (adapter == null) {
            adapter = new FunctionAdapter();
            adapter.setOnItemClickListener(itemClickListener);
        }
        adapter.setNewInstance(functionList);
        binding.rvFunctionList.setAdapter(adapter);
    }

    @Override
    public ActivityLxDevSettingDetailsBinding getViewBinding() {
        return ActivityLxDevSettingDetailsBinding.inflate(getLayoutInflater());
    }
}
