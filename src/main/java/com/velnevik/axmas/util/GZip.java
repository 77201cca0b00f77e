/*
 * Compresses and decompresses whole byte arrays in gzip format entirely in memory; uncompress
 * reverses compress, and the class holds no shared state.
 */
package com.velnevik.axmas.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZip {
    
    /**
     * gzip压缩
     * @param inputbytes 输入数据
     * @return byte[] 压缩数据
     * @throws IOException
     */
    public static byte[] compress(byte[] inputbytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(inputbytes);
        // Closing finishes the deflater and writes the gzip trailer, so the bytes are only
        // complete after this call.
        gzip.close();
        return out.toByteArray();
    }
    
    /**
     * gzip解压缩
     * @param inputbytes 压缩数据
     * @return byte[] 解压缩数据
     * @throws IOException 输入不是gzip数据
     */
    public static byte[] uncompress(byte[] inputbytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The constructor reads the gzip header at once, so input that is not gzip data throws
        // IOException here.
        GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(inputbytes));
        byte[] buffer = new byte[1024];
        int n;
        // read returns -1 at end of stream, which ends the loop.
        while ((n = gzip.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        gzip.close();
        return out.toByteArray();
    }
}
