/*
 * Turns a freshly generated Ed25519 key pair into three Base58 strings (public key, private key
 * and tz1 address), and derives the address again from an existing private key. Every string
 * follows one pattern: a prefix constant joined to raw bytes, then the checksum computed over
 * those joined bytes, then Base58 encoding. All cryptographic work goes to the injected
 * tezosCryptoProvider, which must be set through setTezosCryptoProvider before init runs its null
 * check and before either method is called. Any exception inside either method is rethrown as a
 * TezosException that keeps the cause.
 */
package org.dorlemex.crypto.impl;

import java.text.MessageFormat;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.dorlemex.api.TezosKeyService;
import org.dorlemex.api.exception.TezosException;
import org.dorlemex.model.TezosConstants;
import org.dorlemex.model.TezosIdentity;
import org.dorlemex.model.TezosPrivateKey;
import org.dorlemex.model.TezosPublicAddress;
import org.dorlemex.papi.TezosCryptoProvider;
import org.dorlemex.papi.model.Ed25519KeyPair;
import org.dorlemex.utils.asserts.Asserts;
import org.dorlemex.utils.bytes.ByteToolbox;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TezosKeyServiceImpl implements TezosKeyService {

    private static final Logger LOG = LoggerFactory.getLogger(TezosKeyServiceImpl.class);

    private TezosCryptoProvider tezosCryptoProvider;

    public TezosKeyServiceImpl() {
        LOG.info("A new instance of 'TezosKeyServiceImpl' got created; logging on {}...", LOG.getName());
    }

    @PostConstruct
    public void init() throws Exception {
        LOG.info("init()");
        // Failing here stops a misconfigured instance at startup; otherwise a null provider would
        // only surface later, as a NullPointerException wrapped in TezosException.
        Asserts.checkNotNull(tezosCryptoProvider, "tezosCryptoProvider is not set", Exception.class);

    }

    @PreDestroy
    public void destroy() throws Exception {
        LOG.info("destroy()");
    }

    @Override
    public TezosIdentity generateIdentity() throws TezosException {
        LOG.debug("generateIdentity ()");
        try {
            // generates the raw key pairs
            Ed25519KeyPair keyPair = tezosCryptoProvider.generateEd25519KeyPair();
            // The raw public key is logged hex-encoded, before any prefix or checksum is added.
            LOG.info("publicKey.getEncoded() = 0x{}", tezosCryptoProvider.encode(keyPair.getPublicKey(), TezosCryptoProvider.EncoderType.HEX));

            // prepare the Tezos public key
            byte[] tezosPublicKeyRaw = ByteToolbox.join(TezosConstants.EDPK_PREFIX, keyPair.getPublicKey());
            // The checksum covers the prefix as well as the key bytes, so the final layout is
            // prefix, key, checksum.
            byte[] tezosPublicKeyRawChecksum = tezosCryptoProvider.computeDoubleCheckSum(tezosPublicKeyRaw);
            byte[] tezosCheckedPublicKeyRaw = ByteToolbox.join(tezosPublicKeyRaw, tezosPublicKeyRawChecksum);
            String tezosPublicKey = tezosCryptoProvider.encode(tezosCheckedPublicKeyRaw, TezosCryptoProvider.EncoderType.BASE58);

            // prepare the Tezos private key (including the raw public key)
            byte[] tezosPrivateKeyRaw = ByteToolbox.join(TezosConstants.EDSK_PREFIX, keyPair.getPrivateKey(), keyPair.getPublicKey());
            // The raw private key is followed by the raw public key, so the encoded private key
            // also carries the public key.
            byte[] tezosPrivateKeyRawChecksum = tezosCryptoProvider.computeDoubleCheckSum(tezosPrivateKeyRaw);
            byte[] tezosCheckedPrivateKeyRaw = ByteToolbox.join(tezosPrivateKeyRaw, tezosPrivateKeyRawChecksum);
            String tezosPrivateKey = tezosCryptoProvider.encode(tezosCheckedPrivateKeyRaw, TezosCryptoProvider.EncoderType.BASE58);


            // prepare the Tezos public address (a.k.a implicit account)
            byte[] digestedPublicKey = tezosCryptoProvider.getBlake2B160Digester().digest(keyPair.getPublicKey());
            // The address hashes the bare public key, without the public key prefix, and then gets
            // its own prefix and checksum like the keys above.
            byte[] tezosPublicAddressRaw = ByteToolbox.join(TezosConstants.TZ1_PREFIX, digestedPublicKey);
            byte[] tezosPublicAddressRawChecksum = tezosCryptoProvider.computeDoubleCheckSum(tezosPublicAddressRaw);
            String tezosPublicAddress = tezosCryptoProvider.encode(ByteToolbox.join(tezosPublicAddressRaw, tezosPublicAddressRawChecksum), TezosCryptoProvider.EncoderType.BASE58);


            // prepare the end result
            TezosIdentity result = TezosIdentity.toTezosIdentity(tezosPrivateKey, tezosPublicKey, tezosPublicAddress);
            LOG.info("result = {}", result);

            // end result
            return result;
        } catch (Exception ex) {
            String message = MessageFormat.format("An exception occurred while generating identity: {0}", ex.getMessage());
            // The original exception stays attached as the cause; if its message is null,
            // MessageFormat inserts the text "null".
            throw new TezosException(message, ex);
        }
    }

    @Override
    public TezosPublicAddress getPublicAddress(TezosPrivateKey privateKey) throws TezosException {
        LOG.debug("getPublicAddress (privateKey = {})", privateKey);
        try {
            // extracts the raw public key from the edsk key
            byte[] rawPublicKey = tezosCryptoProvider.extractRawPublicKey(privateKey);

            // prepare the Tezos public address (a.k.a implicit account)
            byte[] digestedPublicKey = tezosCryptoProvider.getBlake2B160Digester().digest(rawPublicKey);
            // These steps must stay identical to the address steps in generateIdentity, or the two
            // methods would give different addresses for the same key pair.
            byte[] tezosPublicAddressRaw = ByteToolbox.join(TezosConstants.TZ1_PREFIX, digestedPublicKey);
            byte[] tezosPublicAddressRawChecksum = tezosCryptoProvider.computeDoubleCheckSum(tezosPublicAddressRaw);
            String tezosPublicAddress = tezosCryptoProvider.encode(ByteToolbox.join(tezosPublicAddressRaw, tezosPublicAddressRawChecksum), TezosCryptoProvider.EncoderType.BASE58);

            // prepare the end result
            TezosPublicAddress result = TezosPublicAddress.toTezosPublicAddress(tezosPublicAddress);
            LOG.info("result = {}", result);

            // end result
            return result;
        } catch (Exception ex) {
            String message = MessageFormat.format("An exception occurred while generating identity: {0}", ex.getMessage());
            throw new TezosException(message, ex);
        }
    }

    /**
     * This setter is the only way the provider gets assigned; init must run after it.
     */
    public void setTezosCryptoProvider(TezosCryptoProvider tezosCryptoProvider) {
        LOG.info("setTezosCryptoProvider (tezosCryptoProvider = {})", tezosCryptoProvider);
        this.tezosCryptoProvider = tezosCryptoProvider;
    }

    @Override
    public String toString() {
        // Returns a fixed name that includes no state, so the provider does not appear in it.
        return "TezosKeyServiceImpl";
    }
}
