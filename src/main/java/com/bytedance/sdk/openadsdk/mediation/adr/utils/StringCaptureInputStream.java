/*
 * Copies a byte stream into memory as it is read and turns the copy into text once. Every read
 * path appends what it returned, and then captured checks whether the end or the expected length
 * was reached. close delivers whatever has been read so far. The delivered flag makes delivery
 * happen only once, so bytes read after it are still copied but never handed on. The setters
 * return this for chaining and only affect later checks, so they must be set before the read that
 * should trigger delivery.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Passes every byte of another stream through unchanged and keeps a copy. The copy, gunzipped when
 * gzip is set, is handed to the listener once as UTF-8 text: when the content length has been read
 * (if it is 0 or more), else at the end of the stream or on close.
 */
public class StringCaptureInputStream extends FilterInputStream {

    public interface OnStringListener {
        void onString(String str);
    }

    private final ByteArrayOutputStream copy = new ByteArrayOutputStream();
    /**
     * -1 means the length is unknown, so only the end of the stream or close triggers delivery.
     */
    private long contentLength = -1;
    private boolean gzip;
    private OnStringListener listener;
    private boolean delivered;

    public StringCaptureInputStream(InputStream in) {
        super(in);
    }

    public StringCaptureInputStream setContentLength(long contentLength) {
        this.contentLength = contentLength;
        return this;
    }

    public StringCaptureInputStream setGzip(boolean gzip) {
        this.gzip = gzip;
        return this;
    }

    public StringCaptureInputStream setOnStringListener(OnStringListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) {
            copy.write(b);
        }
        // Called even when read returns -1, so reaching the end of the stream delivers.
        captured(b < 0);
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        if (count > 0) {
            copy.write(buffer, offset, count);
        }
        captured(count < 0);
        return count;
    }

    @Override
    public void close() throws IOException {
        deliver();
        super.close();
    }

    private void captured(boolean endOfStream) {
        // For example, contentLength 100 with reads of 60 and then 40 bytes delivers after the
        // second read. A length of 0 delivers on the very first read.
        if (endOfStream || (contentLength >= 0 && copy.size() >= contentLength)) {
            deliver();
        }
    }

    private void deliver() {
        if (delivered) {
            return;
        }
        // Set before decoding, so a failed gunzip or decode is never retried and the listener is
        // never called.
        delivered = true;
        if (listener == null) {
            return;
        }
        try {
            byte[] bytes = copy.toByteArray();
            if (gzip) {
                bytes = gunzip(bytes);
            }
            listener.onString(new String(bytes, "UTF-8"));
        } catch (IOException ignored) {
        }
    }

    private static byte[] gunzip(byte[] bytes) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        // Truncated gzip input throws EOFException here, which deliver ignores.
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toByteArray();
    }
}
