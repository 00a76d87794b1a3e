/*
 * Copies a character stream into a StringBuilder and hands the whole text to the listener once, at
 * end of stream or on close, whichever comes first. Later reads still append, but that text is
 * never delivered.
 */
package com.bytedance.sdk.openadsdk.mediation.adr.utils;

import java.io.IOException;
import java.io.Reader;

/**
 * Passes every char of another reader through unchanged and keeps a copy. The whole text read is
 * handed to the listener once, at the end of the stream or on close.
 */
public class StringCaptureReader extends Reader {

    public interface OnStringListener {
        void onString(String str);
    }

    private final Reader in;
    private final StringBuilder copy = new StringBuilder();
    private OnStringListener listener;
    private boolean delivered;

    public StringCaptureReader(Reader in) {
        this.in = in;
    }

    public StringCaptureReader setOnStringListener(OnStringListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int read(char[] buffer, int offset, int length) throws IOException {
        // Reader's single-char and plain array reads both go through this method, so every read is
        // copied.
        int count = in.read(buffer, offset, length);
        if (count > 0) {
            copy.append(buffer, offset, count);
        } else if (count < 0) {
            deliver();
        }
        return count;
    }

    @Override
    public void close() throws IOException {
        deliver();
        // Delivers before closing, so the text reaches the listener even if closing the inner
        // reader throws.
        in.close();
    }

    private void deliver() {
        if (delivered) {
            return;
        }
        delivered = true;
        if (listener != null) {
            listener.onString(copy.toString());
        }
    }
}
