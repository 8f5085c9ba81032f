/*
 * Copies files from the APK's assets into the app's external files folder and tells Unity when
 * that is done. copyAssets takes everything under the asset folder "android", and copyConfigs
 * takes "android/config" into a "config" subfolder. Each runs once per app version code, keeps the
 * last copied version in SPUtils, and sends CopyAsset when it finishes or has nothing to do. The
 * recursive copy does the work for both, while copyOneAsset copies one entry with no version check
 * and no message.
 */
package com.miletra.sdk.utils;

import android.content.res.AssetManager;

import com.miletra.sdk.GameAppProxy;
import com.miletra.sdk.UnityMsgHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作 - Unity与Android间通讯
 */
public class FileUtil {

    /**
     * 解压资源包
     */
    public static void copyAssets() {
        // If the version code cannot be read it is 0, which equals the default, so the copy is
        // skipped and Unity is still told it is done.
        long currentVer = DeviceUtil.getVersionCode();
        long installVer = SPUtils.get().getLong(SPUtils.LAST_COPY_VERSION, 0);
        if (installVer == currentVer) {
            LogUtil.i("copyAssets", "已拷贝过，installVer:" + installVer + "；currentVer:" + currentVer);
            UnityMsgHandler.sendMessageToUnity(CodeU2A.CopyAsset);
            return;
        }

        String fileDir = GameAppProxy.app.getExternalFilesDir("").getAbsolutePath();
        AssetManager assetManager = GameAppProxy.app.getAssets();
        String source;
        String destination;
        try {
            // Each top-level entry may be a file or a folder; copy tells them apart.
            String[] files = assetManager.list("android");
            if (files != null) {
                for (String file : files) {
                    source = "android" + File.separator + file;
                    destination = fileDir + File.separator + file;
                    copy(source, destination);
                }
            }
            LogUtil.i("copyAssets", "全部拷贝完成,currentVer:" + currentVer);
            // copy() passes its errors on, so the version is recorded only when every entry was
            // copied; after a failed entry nothing is recorded or sent, and the next call copies
            // again.
            SPUtils.get().edit().putLong(SPUtils.LAST_COPY_VERSION, currentVer).apply();
            UnityMsgHandler.sendMessageToUnity(CodeU2A.CopyAsset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压文件夹
     */
    public static void copyConfigs() {
        long currentVer = DeviceUtil.getVersionCode();
        // Uses its own key, separate from copyAssets, so configs and assets are tracked
        // independently, though both report with CopyAsset.
        long installVer = SPUtils.get().getLong("configsversion", 0);
        if (installVer == currentVer) {
            LogUtil.i("copyConfigs", "已拷贝过，installVer:" + installVer + "；currentVer:" + currentVer);
            UnityMsgHandler.sendMessageToUnity(CodeU2A.CopyAsset);
            return;
        }

        String fileDir = GameAppProxy.app.getExternalFilesDir("").getAbsolutePath();
        String source;
        String destination;
        fileDir = fileDir + File.separator + "config";
        File f = new File(fileDir);
        if (!f.exists()) {
            // mkdir makes only the last folder; its parent, the external files folder, is created
            // by getExternalFilesDir.
            f.mkdir();
        }
        AssetManager assetManager = GameAppProxy.app.getAssets();
        try {
            String[] files = assetManager.list("android/config");
            if (files != null) {
                for (String file : files) {
                    source = "android/config" + File.separator + file;
                    destination = fileDir + File.separator + file;
                    copy(source, destination);
                }
            }
            LogUtil.i("copyConfigs", "全部拷贝完成,currentVer:" + currentVer);
            SPUtils.get().edit().putLong("configsversion", currentVer).apply();
            UnityMsgHandler.sendMessageToUnity(CodeU2A.CopyAsset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压一个资源包
     */
    public static void copyOneAsset(String value) {
        // value is a path relative to the "android" asset folder and is kept as is under the
        // external files folder.
        String source = "android" + File.separator + value;
        String destination = GameAppProxy.app.getExternalFilesDir("").getAbsolutePath() + File.separator + value;
        // The parent folder is taken up to the last '/'. For "ui/a.bundle" this creates ".../ui/",
        // with any missing parents.
        int index = destination.lastIndexOf('/');
        String subStr = destination.substring(0, index + 1);
        File f = new File(subStr);
        if (!f.exists()) {
            f.mkdirs();
        }

        // Errors are printed and swallowed: no message goes to Unity, and a copy that fails midway
        // can leave a partial file.
        try (InputStream input = GameAppProxy.app.getAssets().open(source);
             FileOutputStream output = new FileOutputStream(new File(destination))) {
            byte[] buffer = new byte[1024];
            int hasRead = 0;
            while ((hasRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, hasRead);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 递归拷贝assets中的文件或文件夹
     *
     * @param source      assets中的路径
     * @param destination 目标路径
     */
    public static void copy(String source, String destination) throws IOException {
        // AssetManager.list returns an empty array for a file, so an empty listing is treated as a
        // file. An empty asset folder is therefore opened as a file and fails, and the error is
        // passed to the caller.
        String[] files = GameAppProxy.app.getAssets().list(source);
        if (files.length <= 0) {
            // FileOutputStream truncates an existing file, so a copy overwrites whatever an
            // earlier run left.
            try (InputStream input = GameAppProxy.app.getAssets().open(source);
                 FileOutputStream output = new FileOutputStream(new File(destination))) {
                byte[] buffer = new byte[1024];
                int hasRead = 0;
                while ((hasRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, hasRead);
                }
                output.flush();
            }
            LogUtil.i("copyAssets", "文件: " + source + " 已拷贝至: " + destination);
        } else {
            File f = new File(destination);
            // mkdir also returns false when the folder already exists, which is why the result is
            // only logged; if the folder truly could not be made, opening its files throws.
            boolean res = f.mkdir();
            LogUtil.i("copyAssets", "[" + source + "] 是一个文件夹, 创建文件夹: [" + destination + "] " + (res ? "成功" : "失败"));
            for (String file : files) {
                copy(source + File.separator + file, destination + File.separator + file);
            }
        }
    }


    /**
     * 获取文件名(不含后缀)
     */
    public static String getFileNameWithoutExtension(String fileName) {
        // The last dot in the whole string is used: "a.b.txt" gives "a.b", ".cfg" gives "", and
        // "dir.v/file" gives "dir".
        int point = fileName.lastIndexOf(".");
        if (point == -1) {
            return fileName;
        }
        return fileName.substring(0, point);
    }

    /**
     * 获取文件扩展名
     *
     * @param file 文件对象
     * @return {String} 文件扩展名
     */
    public static String getSuffixName(File file) {
        String suffix = "";
        String filename = file.getName();
        // Only the name is searched, so dots in folder names are ignored: "a.tar.gz" gives "gz",
        // and "name." gives "".
        int point = filename.lastIndexOf(".");
        if (point != -1) {
            suffix = filename.substring(point + 1);
        }
        return suffix;
    }

}
