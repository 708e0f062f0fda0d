/*
 * Feedback screen; it sets up only its title bar.
 */
package com.dalvovan.earpods.view.feedback;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.base.TitleBarActivity;

public class FeedbackActivity extends TitleBarActivity {
    public FeedbackActivity() {
        super(R.string.user_feedback);
    }
}
