/*
 * Pairs a raw private key with its public key as produced by key generation.
 */
package org.dorlemex.papi.model;

/** The raw 32-byte Ed25519 private key (seed) and public key. */
public final class Ed25519KeyPair {

    private final byte[] privateKey;
    private final byte[] publicKey;

    /**
     * The arrays are kept by reference, not copied, so a caller that changes one changes it for
     * every holder.
     */
    private Ed25519KeyPair(byte[] privateKey, byte[] publicKey) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }

    public static Ed25519KeyPair toEd25519KeyPair(byte[] privateKey, byte[] publicKey) {
        return new Ed25519KeyPair(privateKey, publicKey);
    }

    public byte[] getPrivateKey() {
        return privateKey;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }
}
