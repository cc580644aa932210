// Stand-in for protobuf-micro's immutable byte string.
package com.google.protobuf.micro;

import java.io.UnsupportedEncodingException;

public final class ByteStringMicro {
    private final byte[] bytes;

    private ByteStringMicro(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteStringMicro copyFrom(String text, String charsetName) throws UnsupportedEncodingException {
        return new ByteStringMicro(text.getBytes(charsetName));
    }

    public String toString(String charsetName) throws UnsupportedEncodingException {
        return new String(bytes, charsetName);
    }
}
