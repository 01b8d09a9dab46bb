/*
 * Invisible activity: on creation it passes itself and its launching Intent to Push.I()'s click
 * handler, then finishes at once.
 */
package net.yt.lib.push;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OpenClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TextView(this));
        Push.I().handleNoticationOpenClickFromActivity(this, getIntent());

        //直接移除, 不显示OpenClickActivity页面。
        finish();
    }
}
