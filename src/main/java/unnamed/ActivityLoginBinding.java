/*
 * View binding for the activity_login layout. inflate builds the layout and looks up the title
 * bar, the phone and code fields and the login control once, holding them in final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.widget.TitleBar;

public final class ActivityLoginBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final EditText etPhoneNumber;
    public final EditText etVerificationCode;
    public final View btnLogin;

    private ActivityLoginBinding(View root) {
        rootView = root;
        // findViewById gives null when the layout has no such id, so a missing view only shows up
        // when its field is used.
        titleBar = root.findViewById(R.id.title_bar);
        etPhoneNumber = root.findViewById(R.id.et_phone_number);
        etVerificationCode = root.findViewById(R.id.et_verification_code);
        btnLogin = root.findViewById(R.id.btn_login);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters on the XML root are not applied until the
        // caller attaches the root.
        return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
