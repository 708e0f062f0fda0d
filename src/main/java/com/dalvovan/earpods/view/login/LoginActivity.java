/*
 * Checks both fields, then asks the backend for a token. Only a non-empty token is stored, and
 * only then does the screen close. Each failure shows a toast and leaves the screen open.
 */
package com.dalvovan.earpods.view.login;

import android.text.TextUtils;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.utils.SPUtils;
import com.dalvovan.earpods.view.base.BaseActivity;

import unnamed.ActivityLoginBinding;
import unnamed.BackendServer;
import unnamed.ToastUtils;

/** Signs in with a mobile number and its code; stores the token and the mobile, then closes. */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    public int isOtherLogin;

    @Override
    public ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // This is 0 when the intent has no such extra.
        isOtherLogin = getIntent().getIntExtra("isOtherLogin", 0);
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(R.string.login);
        binding.btnLogin.setOnClickListener(v -> login());
    }

    private void login() {
        // Trimmed, so input made only of spaces counts as empty.
        String mobile = binding.etPhoneNumber.getText().toString().trim();
        String code = binding.etVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastShort(R.string.phone_tips_format_err);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastShort(R.string.sms_code_tips_empty);
            return;
        }
        // The token is returned directly from this call. An empty or null token counts as a failed
        // sign-in.
        String token = BackendServer.getInstance().signIn(mobile, code);
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showToastShort(R.string.request_failed);
            return;
        }
        // Both keys are written only after a good sign-in, so a failed attempt keeps any earlier
        // login.
        SPUtils.getInstance().putString("KEY_TOKEN", token);
        SPUtils.getInstance().putString("KEY_LOGIN_MOBILE", mobile);
        finish();
    }
}
