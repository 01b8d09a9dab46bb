/*
 * Full-screen image viewer. A caller opens it through jump with an image address, and onCreate
 * reads that address back from the same intent extra. The address goes to a Fresco controller,
 * which is attached to a zoomable drawee view that also reacts to double taps. The status bar is
 * painted black with light icons, and the back view closes the screen.
 */
package net.wt.gate.blelock.ui.activity.zoomimg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

import net.wt.gate.blelock.R;
import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.common.libs.zoomable.DoubleTapGestureListener;
import net.wt.gate.common.libs.zoomable.ZoomableDraweeView;
import net.yt.lib.log.L;

/**
 * 实现放大、缩小的图片查看器
 */

public class ZoomableImageActivity extends BaseActivity {

    /**
     * Used only as the log tag when the status bar setup fails.
     */
    private final String TAG = "DetailActivity";
    public final static String URL_KEY = "URL_KEY";

    /**
     * The url travels as a string extra under URL_KEY, and onCreate reads that same key, so both
     * sides must change together.
     */
    public static void jump(Context context, String url){
        Intent intent = new Intent(context, ZoomableImageActivity.class);
        intent.putExtra(URL_KEY, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_zoomable_image);

        getWindow().setStatusBarColor(Color.BLACK);
        // Any exception from getting the insets controller or setting the icon colour is logged
        // and swallowed, so the image still loads with the default status bar icon colour.
        try {
            WindowInsetsControllerCompat windowInsetsControllerCompat =
                    ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            //true表示Light Mode，状态栏字体呈黑色，反之呈白色
            windowInsetsControllerCompat.setAppearanceLightStatusBars(false);

        } catch (Exception e) {
            e.printStackTrace();
            L.ee(TAG, "发生了异常：" + e);
        }

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            finish();
        });

        ZoomableDraweeView zoomableDraweeView = findViewById(R.id.zoomable_image);
        //给他设置双击监听器
        zoomableDraweeView.setTapListener(new DoubleTapGestureListener(zoomableDraweeView));

        // The address is passed to Fresco as given.
        String url = getIntent().getStringExtra(URL_KEY);
        DraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                        .setUri(url)
                        .build();
        zoomableDraweeView.setController(draweeController);
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class teardown.
        super.onDestroy();
    }
}
