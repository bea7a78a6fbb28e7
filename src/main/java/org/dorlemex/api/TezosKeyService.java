/*
 * Declares the two key operations: creating a fresh identity, and deriving the public address that
 * belongs to a given private key.
 */
package org.dorlemex.api;

import org.dorlemex.api.exception.TezosException;
import org.dorlemex.model.TezosIdentity;
import org.dorlemex.model.TezosPrivateKey;
import org.dorlemex.model.TezosPublicAddress;

public interface TezosKeyService {

    TezosIdentity generateIdentity() throws TezosException;

    TezosPublicAddress getPublicAddress(TezosPrivateKey privateKey) throws TezosException;
}
