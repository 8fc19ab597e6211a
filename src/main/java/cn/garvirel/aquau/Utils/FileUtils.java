/*
 * Reads a whole file into memory in 8 KB chunks. try-with-resources closes the stream even when
 * reading fails, and any IOException reaches the caller. There is no size limit, so a large file
 * takes that much heap.
 */
package cn.garvirel.aquau.Utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 按字节读取整个文件
     */
    public static byte[] readFileByBytes(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of file; a short read simply copies fewer bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }
}
