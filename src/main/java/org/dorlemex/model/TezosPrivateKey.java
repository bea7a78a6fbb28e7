/*
 * Wraps an edsk private key string, stored unchecked. Both getValue and toString return it
 * unchanged.
 */
package org.dorlemex.model;

public final class TezosPrivateKey {

    private final String value;

    private TezosPrivateKey(String value) {
        this.value = value;
    }

    public static TezosPrivateKey toTezosPrivateKey(String value) {
        return new TezosPrivateKey(value);
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
