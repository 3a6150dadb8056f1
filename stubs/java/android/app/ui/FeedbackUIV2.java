/*
 * Stand-in for the vendor SDK's feedback screen (android.app.ui.FeedbackUIV2), which can't be had
 * here (its feedback service is outside). Own code, written from its callers: only what the app uses.
 */
package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A feedback screen: the title and a text field for the feedback. Views are built in code.
 */
public class FeedbackUIV2 extends Activity {
    public static final String EXTRA_TITLE = "title";

    public static void start(Activity act, String title) {
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, FeedbackUIV2.class);
        intent.putExtra(EXTRA_TITLE, title);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        EditText input = new EditText(this);
        input.setHint("请输入您的建议或问题");
        input.setGravity(Gravity.TOP | Gravity.START);
        input.setMinLines(5);
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        if (title != null) {
            setTitle(title);
        }
    }
}
