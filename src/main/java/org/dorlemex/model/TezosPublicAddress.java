/*
 * Wraps a public address string, stored without validation. toString returns the bare value, so
 * printing the object prints the address.
 */
package org.dorlemex.model;

public final class TezosPublicAddress {

    private final String value;

    private TezosPublicAddress(String value) {
        this.value = value;
    }

    public static TezosPublicAddress toTezosPublicAddress(String value) {
        return new TezosPublicAddress(value);
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
