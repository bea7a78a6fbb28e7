/*
 * Exercises the key service wired to the real crypto provider. Generated identities must have the
 * edsk, edpk and tz1 shapes and lead back to their own address. A fixed edsk key must give a known
 * address and fail once it is altered. init must refuse to start without a provider.
 */
package org.dorlemex.crypto.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.dorlemex.api.exception.TezosException;
import org.dorlemex.model.TezosIdentity;
import org.dorlemex.model.TezosPrivateKey;
import org.junit.jupiter.api.Test;

class TezosKeyServiceImplTest {

    private static final String EDSK = "edskRc1okCG3fjFkaDuENVdbepWSsxM3BJCt6FiJZd8xK5tpZEQdHhyvD38T2Z2NKp9NYPF6ixJhrWmYMr1PEc1kVeN4boMhTY";

    /**
     * The provider must be set before init, which checks for it.
     */
    private static TezosKeyServiceImpl startedService() throws Exception {
        TezosKeyServiceImpl service = new TezosKeyServiceImpl();
        service.setTezosCryptoProvider(new TezosCryptoProviderImpl());
        service.init();
        return service;
    }

    @Test
    void generatedIdentityHasTezosShapesAndItsKeyGivesItsAddress() throws Exception {
        TezosKeyServiceImpl service = startedService();
        TezosIdentity identity = service.generateIdentity();
        // edsk plus 94 characters, 98 in all, is the Base58 text of the 72-byte prefixed key with
        // its checksum.
        assertTrue(identity.getPrivateKey().matches("edsk\\w{94}"), identity.getPrivateKey());
        assertTrue(identity.getPublicKey().matches("edpk\\w{50}"), identity.getPublicKey());
        assertTrue(identity.getPublicAddress().matches("tz1\\w{33}"), identity.getPublicAddress());
        // Deriving the address from the generated private key must reproduce the address generated
        // with it.
        assertEquals(identity.getPublicAddress(),
                service.getPublicAddress(TezosPrivateKey.toTezosPrivateKey(identity.getPrivateKey())).getValue());
        // A second identity must differ, showing each call draws fresh randomness.
        assertNotEquals(identity.getPrivateKey(), service.generateIdentity().getPrivateKey());
    }

    @Test
    void edskKeyGivesItsAddressUnlessChanged() throws Exception {
        TezosKeyServiceImpl service = startedService();
        assertEquals("tz8kjAUk8MkO18qVXwduJ0zAAsXvXMFZ2lxy", service.getPublicAddress(TezosPrivateKey.toTezosPrivateKey(EDSK)).getValue());
        // The final character holds the low-order end of the decoded bytes, where the checksum
        // sits, so the check must fail and surface as TezosException.
        TezosPrivateKey changed = TezosPrivateKey.toTezosPrivateKey(EDSK.replace("MhTY", "MhTZ"));
        assertThrows(TezosException.class, () -> service.getPublicAddress(changed));
    }

    @Test
    void initRefusesAMissingProvider() {
        // A bare service with no provider set; the message must match exactly.
        assertEquals("tezosCryptoProvider is not set", assertThrows(Exception.class, () -> new TezosKeyServiceImpl().init()).getMessage());
    }
}
