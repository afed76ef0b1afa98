/*
 * Reads the launch extras once in onCreate and logs a launch analytics event carrying the source.
 * Both the close button and the back key go through onBackPressed, so both obey enable_popup.
 */
package ixvelio.app.remove.screen.premium;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import base.BaseActivity;

import ixvelio.app.remove.R;

import kotlin.Unit;

/**
 * The premium plans screen. It is opened with the extras source (where it was opened from, logged
 * on launch) and enable_popup (true asks before leaving without upgrading). Closing it returns to
 * the screen that opened it.
 */
public final class PremiumPlanActivity extends AppCompatActivity {
    /** Request code of the plans screen. */
    public static final int REQUEST_CODE = 1002;
    public String source;
    public boolean enablePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_plan);
        this.source = getIntent().getStringExtra("source");
        // A missing extra defaults to false, and leaving then closes the screen at once.
        this.enablePopup = getIntent().getBooleanExtra("enable_popup", false);
        Bundle bundle = new Bundle();
        // A missing source extra is logged as a null string value.
        bundle.putString("source", this.source);
        FirebaseAnalytics.getInstance(this).logEvent("PREMIUM_PLAN_LAUNCH", bundle);
        TextView close = findViewById(R.id.btnClose);
        close.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        if (this.enablePopup) {
            // With the popup enabled, only the action passed here calls finish; it returns Unit
            // because the dialog takes a Kotlin function.
            BaseActivity.showDialog(this, null, getString(R.string.premium_leave_body), getString(R.string.premium_leave_button), () -> {
                finish();
                return Unit.INSTANCE;
            }, null, 0);
        } else {
            finish();
        }
    }
}
