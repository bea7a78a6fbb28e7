package org.dorlemex.model;

public final class TezosConstants {

    public static final byte[] EDPK_PREFIX = {13, 15, 37, (byte) 217};

    /** Prefixes the 64-byte secret key: the private key, then the public key. */
    public static final byte[] EDSK_PREFIX = {43, (byte) 246, 78, 7};

    public static final byte[] TZ1_PREFIX = {6, (byte) 161, (byte) 159};

    private TezosConstants() {
    }
}
