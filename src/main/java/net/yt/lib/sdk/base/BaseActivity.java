package net.yt.lib.sdk.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the modules' activities.
 */
public class BaseActivity extends AppCompatActivity {
}
