package net.wt.gate.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cloud.standin.CloudStandIn;

import net.wt.gate.common.constant.HttpUrlConstant;
import net.wt.gate.main.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Start command: starts the cloud stand-in on 127.0.0.1 and points the app's host setting at it,
 * runs the program as Android starts it (the manifest's Application, then the launcher activity),
 * then prints what the screen shows: the view tree of the top activity and of
 * every visible dialog (class, id name, text). When Robolectric runs in its native graphics mode
 * (-Drobolectric.graphicsMode=NATIVE) it also writes target/start.png of the screen.
 * <p>
 * mvn -B -o test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        CloudStandIn cloud = CloudStandIn.start(0);
        System.setProperty(HttpUrlConstant.HOST_SETTING, cloud.baseUrl());
        System.out.println("== cloud stand-in: " + cloud.baseUrl());
        System.out.println("== application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // the Bluetooth locks around the phone: one per category named by -Dnet.wt.gate.locks (default DL,WB)
        System.out.println("== lock stand-in: " + lock.standin.LockStandIn.put(System.getProperty("net.wt.gate.locks", "DL,WB").split(",")));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity top = controller.get();

        System.out.println("== activity: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
        print(top.getWindow().getDecorView(), "  ");
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs) {
            if (!dialog.isShowing() || dialog.getWindow() == null) continue;
            System.out.println("== dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
        }

        if ("NATIVE".equalsIgnoreCase(System.getProperty("robolectric.graphicsMode"))) {
            try {
                writePng(top, dialogs);
            } catch (RuntimeException e) {
                // e.g. a resource the screen draws with is not in the build yet
                System.out.println("== no PNG: " + e);
            }
        }
    }

    private static void writePng(Activity top, List<Dialog> dialogs) throws Exception {
        View decor = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : dialogs) {
            if (!dialog.isShowing() || dialog.getWindow() == null) continue;
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("== wrote " + out.getAbsolutePath() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() == View.GONE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view.getVisibility() == View.INVISIBLE) line.append(" (invisible)");
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) line.append(" \"").append(text).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
