package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.Buffer;
import java.nio.CharBuffer;

class XssiStrippingReader extends Reader {
    private final Reader reader;
    private final char[] singleChar = new char[1];
    private CharBuffer pendingChars;
    private boolean headerPending = true;


    public XssiStrippingReader(Reader reader) {
        this.reader = new BufferedReader(reader, 1024);
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        if (headerPending) {
            // Skip a leading )]}' prefix if present
            reader.mark(5);
            if (readChar(singleChar) <= 0) {
                return -1;
            }
            headerPending = false;
            if (singleChar[0] != ')') {
                reader.reset();
            } else if (reader.skip(")]}'".length() - 1) != ")]}'".length() - 1) {
                throw new IOException("invalid header");
            }
        }
        int idx = off;
        for (; idx - off < len; ) {
            int chars = drainQueued(cbuf, idx, len - (idx - off));
            if (chars > 0) {
                idx += chars;
                continue;
            }
            if (readChar(singleChar) <= 0) {
                break;
            }
            char c = singleChar[0];
            if (c != '\\') {
                cbuf[idx] = c;
                idx++;
                continue;
            }

            if (readChar(singleChar) <= 0) {
                throw new NumberFormatException("Invalid escape sequence");
            }
            c = singleChar[0];
            if (c != 'U') {
                queueChars('\\', c);
                continue;
            }
            char[] output = readUnicodeEscape();
            queueUnicodeEscapes(output);
        }
        int read = idx - off;
        return read > 0 ? read : -1;
    }

    private int drainQueued(char[] cbuf, int off, int len) throws IOException {
        int chars = 0;
        if (pendingChars != null && pendingChars.remaining() > 0) {
            chars = Math.min(len, pendingChars.remaining());
            pendingChars.get(cbuf, off, chars);
        }
        return chars;
    }

    private void queueUnicodeEscapes(char[] escaped) {
        if (pendingChars != null && pendingChars.remaining() > 0) {
            throw new IllegalStateException("Secondary buffer should be empty");
        }
        int capacity = escaped.length * 6;
        if (pendingChars == null || pendingChars.capacity() < capacity) {
            // 6 chars for 6 "\" "u" "0" "8" "0" "1"
            pendingChars = CharBuffer.allocate(capacity);
        } else {
            ((Buffer) pendingChars).clear();
        }
        for (char c : escaped) {
            pendingChars.put('\\');
            pendingChars.put('u');
            pendingChars.put(String.format("%04x", (int) c));
        }
        ((Buffer) pendingChars).flip();
    }

    private void queueChars(char... escaped) {
        if (pendingChars != null && pendingChars.remaining() > 0) {
            throw new IllegalStateException("Secondary buffer should be empty");
        }
        int capacity = escaped.length;
        if (pendingChars == null || pendingChars.capacity() < capacity) {
            pendingChars = CharBuffer.allocate(capacity);
        } else {
            ((Buffer) pendingChars).clear();
        }
        pendingChars.put(escaped);
        ((Buffer) pendingChars).flip();
    }

    private int readChar(char[] cbuf) throws IOException {
        return reader.read(cbuf, 0, 1);
    }

    private char[] readUnicodeEscape() throws IOException {
        // unicode is \U0001f60c
        int ucp = 0;
        for (int i = 0; i < 8; i++) {
            ucp <<= 4;
            if (reader.read(singleChar, 0, 1) <= 0) {
                throw new NumberFormatException("Invalid escape sequence, expect 8 chars, but only got " + i);
            }
            char c = singleChar[0];
            if (c >= '0' && c <= '9') {
                c -= '0';
                ucp += c;
            } else if (c >= 'a' && c <= 'f') {
                c -= 'a';
                ucp += c + 10;
            } else if (c >= 'A' && c <= 'F') {
                c -= 'A';
                ucp += c + 10;
            } else {
                throw new NumberFormatException("Invalid escape sequence, not a hex char");
            }
        }
        return Character.toChars(ucp);
    }
}
