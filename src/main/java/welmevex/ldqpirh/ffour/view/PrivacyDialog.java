package welmevex.ldqpirh.ffour.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.activty.PrivacyActivity;

/**
 * Asks once for consent to the user agreement and privacy policy; the answer "agree" is kept in
 * SharedPreferences so the dialog is not shown again.
 */
public class PrivacyDialog extends Dialog {
    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Shows the dialog unless consent was given before; returns whether it was shown.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        // File "privacy", key "agreed". A missing key means consent not yet given.
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        new PrivacyDialog(activity, sp, listener).show();
        return true;
    }

    private PrivacyDialog(Activity activity, SharedPreferences sp, OnClickBottomListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        // Back presses and taps outside can't close the dialog, so one of the two buttons must be
        // pressed.
        setCancelable(false);
        findViewById(R.id.tvUserAgreement).setOnClickListener(v ->
                PrivacyActivity.showRule(activity, PrivacyActivity.ShowUserAgreement));
        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(v ->
                PrivacyActivity.showRule(activity, PrivacyActivity.ShowPolicy));
        findViewById(R.id.btnAgree).setOnClickListener(v -> {
            // Consent is stored before the callback, so a listener that calls showPrivacy again
            // sees it as given.
            sp.edit().putBoolean(KEY_AGREED, true).apply();
            dismiss();
            listener.onPositiveClick();
        });
        // Disagreeing stores nothing, so the dialog shows again next time.
        findViewById(R.id.btnDisagree).setOnClickListener(v -> {
            dismiss();
            listener.onNegativeClick();
        });
    }
}
