/*
 * Screen that asks PrivacyDialog to show the privacy prompt, then either moves on to
 * LauncherActivity or closes.
 */
package welmevex.ldqpirh.ffour.activty;

import android.content.Intent;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.base.BaseActivity;
import welmevex.ldqpirh.ffour.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void init() {
        // shown is false when no dialog appears, and in that case the code below starts the
        // launcher directly.
        final boolean shown = PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNegativeClick() {
                // Declining only closes this screen and does not open the launcher.
                finish();
            }
        });
        if (!shown) {
            startActivity(new Intent(StartActivity.this, LauncherActivity.class));
            // finish removes this screen, so pressing back from the launcher does not return to
            // it.
            finish();
        }

    }
}
