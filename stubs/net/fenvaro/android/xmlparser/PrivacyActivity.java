/*
 * Stand-in for the maker's promotion/rate library: its privacy policy page (a web page). A plain
 * screen that shows the address it was given; nothing is loaded.
 */
package net.fenvaro.android.xmlparser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class PrivacyActivity extends Activity {
    public static void start(Activity activity, String url) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("url"));
        setContentView(text);
    }
}
