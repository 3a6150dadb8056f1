/*
 * Stand-in for the vendor SDK's splash screen (android.app.ui.WelcomeActivity), which can't be had
 * here. Own code, written from its callers: only what the app uses.
 */
package android.app.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash screen: calls {@link #loadData()}, then opens the activity named by this activity's
 * manifest meta-data {@value #META_MAIN_ACTIVITY} and finishes.
 */
public class WelcomeActivity extends AppCompatActivity {
    /** Name of the meta-data that holds the class name of the app's main screen. */
    public static final String META_MAIN_ACTIVITY = "main_activity";
    private static final String TAG = "WelcomeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
        String mainActivity = readMainActivity();
        if (mainActivity != null && !mainActivity.isEmpty()) {
            Intent intent = new Intent();
            intent.setClassName(this, mainActivity);
            startActivity(intent);
        } else {
            Log.w(TAG, "no meta-data \"" + META_MAIN_ACTIVITY + "\" on " + getComponentName());
        }
        finish();
    }

    /** Work to do before the main screen opens; empty by default. */
    public void loadData() {
    }

    private String readMainActivity() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(META_MAIN_ACTIVITY);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "activity not found in the manifest", e);
            return null;
        }
    }
}
