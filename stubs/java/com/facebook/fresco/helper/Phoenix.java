/* Replacement for fresco-helper's Phoenix (com.facebook.fresco.helper, not served): hands image loading and cache calls on to real Fresco. */
package com.facebook.fresco.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class Phoenix {

    private final SimpleDraweeView view;

    private Phoenix(SimpleDraweeView view) {
        this.view = view;
    }

    public static Phoenix with(SimpleDraweeView view) {
        return new Phoenix(view);
    }

    /** 网络地址或本地文件路径；空时只显示占位图 */
    public void load(String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        Uri uri = Uri.parse(url);
        view.setImageURI(uri.getScheme() != null ? uri : Uri.fromFile(new File(url)));
    }

    public void load(int resId) {
        view.setActualImageResource(resId);
    }

    /** 磁盘缓存大小（字节）：trimToMinimum 先让 Fresco 重新统计 */
    public static long getDiskStorageCacheSize() {
        FileCache fileCache = Fresco.getImagePipelineFactory().getMainFileCache();
        fileCache.trimToMinimum();
        return fileCache.getSize();
    }

    /** 清掉内存与磁盘缓存（磁盘部分在 Fresco 的后台线程完成） */
    public static void clearCaches() {
        Fresco.getImagePipeline().clearCaches();
    }
}
