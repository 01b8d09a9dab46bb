package net.wt.gate.main.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

public class ScoreUtil {

    /**
     * 跳转到应用商店评分页面
     */
    public static void goAppShop(Context context, final String packageName, String packageNameShop) {
        if (TextUtils.isEmpty(packageName ))
            return;

        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            if(!TextUtils.isEmpty(packageNameShop))
                intent.setPackage(packageNameShop);
            // NEW_TASK lets the activity start from a context that is not an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "未找到应用商店",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转到应用商店评分页面
     */
    public static void goAppShop(Context context, final String packageName) {
        if (TextUtils.isEmpty(packageName ))
            return;

        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "未找到应用商店",Toast.LENGTH_SHORT).show();
        }
    }
}
