/*
 * View click handler that closes the held Share_Activity by calling finish on each click.
 */
package com.midevex.womentraditionaldress;

import android.view.View;

/*package*/ final class FinishClickListener implements View.OnClickListener {
    /*package*/ final Share_Activity activity;

    /*package*/ FinishClickListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
