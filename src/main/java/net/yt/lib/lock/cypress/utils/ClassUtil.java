/*
 * Lists the names of classes in the app's own APK dex file whose fully qualified names contain the
 * given text.
 */
package net.yt.lib.lock.cypress.utils;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class ClassUtil {


    //获取类名中包含指定包名的所有类
    public static List<String> getClassName(Context context, String packagePathName) {
        List<String> classNameList = new ArrayList<>();
        try {
            DexFile df = new DexFile(context.getPackageCodePath());//通过DexFile查找当前的APK中可执行文件
            Enumeration<String> enumeration = df.entries();//获取df中的元素  这里包含了所有可执行的类名 该类名包含了包名+类名的方式
            while (enumeration.hasMoreElements()) {//遍历
                String className = enumeration.nextElement();
                // contains matches anywhere in the name, so the text also matches subpackages and
                // names that merely include it.
                if (className.contains(packagePathName) && !className.matches(""))//判断是否是指定包名下的类
                    classNameList.add(className);//添加到集合中
            }
        } catch (IOException e) {
            // On an IOException the names gathered so far, usually none, are returned rather than
            // an error.
            e.printStackTrace();
        }

        return classNameList;
    }
}
