/*
 * Immutable holder of the private key, public key and public address strings of one identity. The
 * factory stores the values exactly as given and performs no format or null checks.
 */
package org.dorlemex.model;

public final class TezosIdentity {

    private final String privateKey;
    private final String publicKey;
    private final String publicAddress;

    private TezosIdentity(String privateKey, String publicKey, String publicAddress) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.publicAddress = publicAddress;
    }

    public static TezosIdentity toTezosIdentity(String privateKey, String publicKey, String publicAddress) {
        return new TezosIdentity(privateKey, publicKey, publicAddress);
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPublicAddress() {
        return publicAddress;
    }

    @Override
    public String toString() {
        return "TezosIdentity[privateKey=" + privateKey + ", publicKey=" + publicKey + ", publicAddress=" + publicAddress + "]";
    }
}
