/*
 * Concatenates byte arrays in argument order into a new array; with no arguments the result is
 * empty.
 */
package org.dorlemex.utils.bytes;

import java.io.ByteArrayOutputStream;

public final class ByteToolbox {

    private ByteToolbox() {
    }

    public static byte[] join(byte[]... arrays) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            out.writeBytes(array);
        }
        return out.toByteArray();
    }
}
