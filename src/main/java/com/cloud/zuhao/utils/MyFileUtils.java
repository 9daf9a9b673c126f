/*
 * Copies a picked image into the cache so it can be uploaded, wraps a file as an upload body,
 * draws a view into a bitmap, and saves a bitmap into the public Pictures folder and registers it
 * with the media scanner. A typical save runs in order: `createViewBitmap`, then
 * `saveImageToGallery`, then `scanFile`.
 */
package com.cloud.zuhao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 文件工具：选中的图片转成可上传的文件，保存图片到相册
 */
public class MyFileUtils {

    /**
     * 把 content:// 或 file:// 的图片复制到缓存目录，返回复制出的文件
     */
    public static File getFile(Context context, Uri uri) throws IOException {
        // A URI with no scheme is read as a plain file path. Any URI with a scheme, `content` or
        // `file`, is opened through the content resolver.
        InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("无法读取 " + uri);
        }
        // `createTempFile` gives each copy a unique name. The copies live in the cache directory,
        // so `CacheUtils.clearAllCache` removes them.
        File file = File.createTempFile("img_", ".jpg", context.getCacheDir());
        // Try-with-resources closes both streams on success and on a failed read or write. The
        // `IOException` still reaches the caller.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return file;
    }

    /**
     * 图片文件作为 multipart 的一部分上传
     */
    public static RequestBody getRequestBody(File file) {
        return RequestBody.create(MediaType.parse("image/*"), file);
    }

    /**
     * 把控件当前显示的内容画成图片
     */
    public static Bitmap createViewBitmap(View view) {
        // The view must already be laid out. A width or height of 0 makes `createBitmap` throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 图片存到系统相册目录，返回保存的文件；保存失败时为 null
     */
    public static File saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // would use the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            // A failed write returns null instead of throwing, and `scanFile` ignores null, so the
            // two can be chained without a check.
            return null;
        }
    }

    /**
     * 通知系统相册收录新保存的图片
     */
    public static void scanFile(Context context, File file) {
        if (file != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }
}
