/*
 * Opens a local file in another app by sending an ACTION_VIEW intent with a MIME type. The public
 * openFile picks a type from the file's extension and routes to one of the typed openers. Most of
 * these go through the private openFile, which adds the category and builds the Uri. From Android
 * N on, the Uri comes from a FileProvider whose authority is the package name plus .fileprovider,
 * and read and write grants go to each app the intent resolves to; older versions send a plain
 * file Uri. The video, audio and picture extension lists are static and are filled on first use.
 */
package welmevex.ldqpirh.ffour.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe：打开指定的文件：图片、音频、视频、pdf等
 */
public class OpenFileUtil {
    /**
     * Filled lazily on the first call to isVideo, isMusic and isPicture, then only read.
     */
    private static final ArrayList<String> VIDEO = new ArrayList<>();
    private static final ArrayList<String> MUSIC = new ArrayList<>();
    private static final ArrayList<String> PICTURE = new ArrayList<>();


    /**
     * 调用手机自带软件打开文件，pdf,doc,docx,ppt,pptx,xls,xlsx,视频,音频,图片,txt
     *
     * @param context .
     * @param file    文件
     */
    public static void openFile(Context context, File file) {
        String fileName = file.getName();
        // The extension runs from the last dot, dot included: Clip.Final.MP4 gives .MP4, which
        // matches the video list. A name with no dot, or only a leading one such as .nomedia,
        // fails typeIndex > 0, and nothing opens.
        int typeIndex = fileName.lastIndexOf(".");
        if (typeIndex > 0) {
            String fileType = fileName.substring(typeIndex);
            // Document types are checked first, then the three lists, then .txt. An extension that
            // matches none of them opens nothing and does not fall back to openAllFile.
            if (fileType.equalsIgnoreCase(".PDF")) {
                openPdfFile(context, file);
            } else if (fileType.equalsIgnoreCase(".doc") || fileType.equalsIgnoreCase(".docx")) {
                openWordFile(context, file);
            } else if (fileType.equalsIgnoreCase(".ppt") || fileType.equalsIgnoreCase(".pptx")) {
                openPptFile(context, file);
            } else if (fileType.equalsIgnoreCase(".xls") || fileType.equalsIgnoreCase(".xlsx")) {
                openExcelFile(context, file);
            } else if (isVideo(fileType)) {
                openVideoFile(context, file);
            }  else if (isMusic(fileType)) {
                openAudioFile(context, file);
            } else if (isPicture(fileType)) {
                openImageFile(context, file);
            } else if (fileType.equalsIgnoreCase(".txt")) {
                openTextFile(context, file);
            }
        }
    }

    /**
     * 以任意类型打开文件:调用手机上可以打开该文件的软件
     *
     * @param context      .
     * @param directory:文件路径
     */
    public static void openAllFile(Context context, File directory) {
        openFile(context, directory, "*/*", null);
    }

    /**
     * 打开视频:调用手机是否有可以打开打开视频的软件
     *
     * @param context 上下文.
     * @param file    视频文件
     */
    public static void openVideoFile(Context context, File file) {
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work from a non-Activity context, as in the private openFile.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike the private openFile, the video and audio openers also set CLEAR_TOP and two
        // player extras, and add no category.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        //设置单次播放
        intent.putExtra("oneshot", 0);
        //设置是否顺序播放
        intent.putExtra("configchange", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for this package, and getUriForFile
            // throws IllegalArgumentException for a file outside that provider's configured paths.
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(fileUri, "video/*");
            // The grant comes after setDataAndType because the resolver query matches against the
            // intent's data and type.
            grantUriPermission(context, fileUri, intent);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "video/*");
        }
        context.startActivity(intent);
    }

    /**
     * 打开音频:调用手机是否有可以打开打开音频的软件
     *
     * @param context 上下文.
     * @param file    音频文件
     */
    public static void openAudioFile(Context context, File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        //设置单次播放
        intent.putExtra("oneshot", 0);
        //设置是否顺序播放
        intent.putExtra("configchange", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(fileUri, "audio/*");
            grantUriPermission(context, fileUri, intent);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "audio/*");
        }
        context.startActivity(intent);
    }

    /**
     * 打开图片:调用手机是否有可以打开打开图片的软件
     *
     * @param context 上下文.
     * @param file    图片文件
     */
    public static void openImageFile(Context context, File file) {
        openFile(context, file, "image/*", Intent.CATEGORY_DEFAULT);
    }

    /**
     * 打开PPT:调用手机是否有可以打开打开PPT的软件
     *
     * @param context  上下文.
     * @param pptFile: PPT文件
     *                 但是需要ppt版本>= 97-2003
     */
    public static void openPptFile(Context context, File pptFile) {
        // Both .ppt and .pptx are sent with this one MIME type.
        openFile(context, pptFile, "application/vnd.ms-powerpoint", Intent.CATEGORY_DEFAULT);
    }

    /**
     * 打开excel文件:调用手机是否有可以打开打开excel的软件
     *
     * @param context   上下文.
     * @param excelFile: excel文件
     *                   excel需要97-2003
     */
    public static void openExcelFile(Context context, File excelFile) {
        // Both .xls and .xlsx are sent with this one MIME type.
        openFile(context, excelFile, "application/vnd.ms-excel", Intent.CATEGORY_DEFAULT);
    }

    /**
     * 打开word文件:调用手机是否有可以打开打开word的软件
     *
     * @param context   上下文.
     * @param wordFile  word文件
     */
    public static void openWordFile(Context context, File wordFile) {
        // Both .doc and .docx are sent with this one MIME type.
        openFile(context, wordFile, "application/msword", Intent.CATEGORY_DEFAULT);
    }

    /**
     * 打开txt文件:调用手机是否有可以打开打开txt的软件
     *
     * @param context  上下文.
     * @param txtFile: txt文件
     */
    public static void openTextFile(Context context, File txtFile) {
        openFile(context, txtFile, "text/plain", Intent.CATEGORY_DEFAULT);
    }

    /**
     * 打开Pdf:调用手机是否有可以打开打开Pdf的软件
     *
     * @param context  上下文.
     * @param pdfFile: pdf文件
     */
    public static void openPdfFile(Context context, File pdfFile) {
        openFile(context, pdfFile, "application/pdf", Intent.CATEGORY_DEFAULT);
    }

    /**
     * 调用手机自带软件打开文件:
     *
     * @param context  上下文.
     * @param file:   文件
     * @param type:   文件类型
     * @param category:   文件类型category类型
     */
    private static void openFile(Context context, File file, String type, String category) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // Skipped when the category is null or empty.
        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(fileUri, type);
            grantUriPermission(context, fileUri, intent);
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        context.startActivity(intent);
    }

    //给能处理该intent的应用授予uri读写权限
    private static void grantUriPermission(Context context, Uri fileUri, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the list to activities that accept CATEGORY_DEFAULT, which an
        // implicit startActivity can reach. Each such package gets read and write access to this
        // single Uri.
        List<ResolveInfo> resInfoList = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    //视频文件列表
    private static boolean isVideo(String type) {
        // Filled only while empty, so the seven extensions are added once.
        if (VIDEO.isEmpty()) {
            VIDEO.add(".avi");
            VIDEO.add(".mov");
            VIDEO.add(".rmvb");
            VIDEO.add(".rm");
            VIDEO.add(".flv");
            VIDEO.add(".mp4");
            VIDEO.add(".3gp");
        }
        for (String v : VIDEO) {
            if (v.equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

    //音频文件列表
    private static boolean isMusic(String type) {
        if (MUSIC.isEmpty()) {
            MUSIC.add(".mpeg");
            MUSIC.add(".mp3");
            MUSIC.add(".mpeg-4");
            MUSIC.add(".midi");
            MUSIC.add(".wma");
            MUSIC.add(".flac");
            MUSIC.add(".m4a");
            MUSIC.add(".mid");
            MUSIC.add(".xmf");
            MUSIC.add(".ogg");
            MUSIC.add(".wav");
        }
        for (String m : MUSIC) {
            if (m.equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

    //图片文件列表
    private static boolean isPicture(String type) {
        // Six image extensions, matched ignoring case: .JPG counts as .jpg.
        if (PICTURE.isEmpty()) {
            PICTURE.add(".gif");
            PICTURE.add(".png");
            PICTURE.add(".jpg");
            PICTURE.add(".jpeg");
            PICTURE.add(".webp");
            PICTURE.add(".bmp");
        }
        for (String i : PICTURE) {
            if (i.equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

}
