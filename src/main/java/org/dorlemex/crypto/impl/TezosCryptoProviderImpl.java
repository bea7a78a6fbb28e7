/*
 * Implements the provider interface with Bouncy Castle and a Base58 library, offering Ed25519 key
 * generation, hex or Base58 encoding, a 4-byte double SHA-256 checksum, a BLAKE2b-160 digester and
 * recovery of the public key from an edsk string. extractRawPublicKey calls computeDoubleCheckSum
 * to verify the decoded key before slicing it. No state is kept between calls.
 */
package org.dorlemex.crypto.impl;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.Ed25519KeyPairGenerator;
import org.bouncycastle.crypto.params.Ed25519KeyGenerationParameters;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.jcajce.provider.digest.Blake2b;
import org.bouncycastle.util.encoders.Hex;
import org.dorlemex.model.TezosConstants;
import org.dorlemex.model.TezosPrivateKey;
import org.dorlemex.papi.TezosCryptoProvider;
import org.dorlemex.papi.model.Ed25519KeyPair;

import io.github.novacrypto.base58.Base58;

public class TezosCryptoProviderImpl implements TezosCryptoProvider {

    @Override
    public Ed25519KeyPair generateEd25519KeyPair() {
        Ed25519KeyPairGenerator generator = new Ed25519KeyPairGenerator();
        generator.init(new Ed25519KeyGenerationParameters(new SecureRandom()));
        AsymmetricCipherKeyPair keyPair = generator.generateKeyPair();
        // Both encodings are the raw 32-byte forms: the seed for the private key and the
        // compressed point for the public key.
        return Ed25519KeyPair.toEd25519KeyPair(((Ed25519PrivateKeyParameters) keyPair.getPrivate()).getEncoded(),
                ((Ed25519PublicKeyParameters) keyPair.getPublic()).getEncoded());
    }

    @Override
    public String encode(byte[] data, EncoderType type) {
        // Every value other than HEX, including null, falls through to Base58.
        return type == EncoderType.HEX ? Hex.toHexString(data) : Base58.base58Encode(data);
    }

    @Override
    public byte[] computeDoubleCheckSum(byte[] data) throws Exception {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        // digest() resets the instance, so the same digester can hash the first hash; copyOf keeps
        // its first 4 bytes.
        return Arrays.copyOf(sha256.digest(sha256.digest(data)), 4);
    }

    @Override
    public MessageDigest getBlake2B160Digester() {
        // A new instance on each call, so callers never share digest state.
        return new Blake2b.Blake2b160();
    }

    @Override
    public byte[] extractRawPublicKey(TezosPrivateKey privateKey) throws Exception {
        byte[] raw = Base58.base58Decode(privateKey.getValue());
        int prefixLength = TezosConstants.EDSK_PREFIX.length;
        int checksumStart = raw.length - 4;
        // A valid key is 4 prefix bytes, a 64-byte secret and a 4-byte checksum, which is 72
        // bytes, and the checksum covers the first 68. The length test runs first, so a shorter
        // input never reaches copyOf with a negative checksumStart.
        if (raw.length != prefixLength + 64 + 4
                || !Arrays.equals(Arrays.copyOf(raw, prefixLength), TezosConstants.EDSK_PREFIX)
                || !Arrays.equals(Arrays.copyOfRange(raw, checksumStart, raw.length), computeDoubleCheckSum(Arrays.copyOf(raw, checksumStart)))) {
            throw new IllegalArgumentException("not a valid edsk key");
        }
        // The secret holds the private key and then the public key, so the public key spans bytes
        // 36 to 67.
        return Arrays.copyOfRange(raw, prefixLength + 32, checksumStart);
    }
}
