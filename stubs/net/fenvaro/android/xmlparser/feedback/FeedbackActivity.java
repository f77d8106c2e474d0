/*
 * Stand-in for the maker's promotion/rate library: its feedback screen (which sent the user's
 * message to the maker's server). A plain screen that shows what it was given; nothing is sent.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class FeedbackActivity extends Activity {
    public static void start(Activity activity, int nightMode) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class).putExtra("night_mode", nightMode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Feedback (night mode " + getIntent().getIntExtra("night_mode", 0) + ")");
        setContentView(text);
    }
}
