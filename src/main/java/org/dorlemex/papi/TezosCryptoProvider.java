package org.dorlemex.papi;

import java.security.MessageDigest;

import org.dorlemex.model.TezosPrivateKey;
import org.dorlemex.papi.model.Ed25519KeyPair;

public interface TezosCryptoProvider {

    enum EncoderType { HEX, BASE58 }

    Ed25519KeyPair generateEd25519KeyPair();

    String encode(byte[] data, EncoderType type);

    /** The first 4 bytes of SHA-256(SHA-256(data)). */
    byte[] computeDoubleCheckSum(byte[] data) throws Exception;

    MessageDigest getBlake2B160Digester();

    /** The 32 public-key bytes held in an edsk key. */
    byte[] extractRawPublicKey(TezosPrivateKey privateKey) throws Exception;
}
