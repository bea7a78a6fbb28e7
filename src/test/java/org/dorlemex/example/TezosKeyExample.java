package org.dorlemex.example;

import org.dorlemex.crypto.impl.TezosCryptoProviderImpl;
import org.dorlemex.crypto.impl.TezosKeyServiceImpl;
import org.dorlemex.model.TezosIdentity;
import org.dorlemex.model.TezosPrivateKey;

/**
 * Command-line demo: given a private key argument it prints the matching address, otherwise it
 * generates and prints a new private key, public key and address.
 */
public class TezosKeyExample {

    public static void main(String[] args) throws Exception {
        TezosKeyServiceImpl service = new TezosKeyServiceImpl();
        service.setTezosCryptoProvider(new TezosCryptoProviderImpl());
        // The service must be started after the provider is set and before any key call, and it is
        // destroyed at the end.
        service.init();
        if (args.length > 0) {
            // toString of the result returns the raw address value.
            System.out.println(service.getPublicAddress(TezosPrivateKey.toTezosPrivateKey(args[0])));
        } else {
            TezosIdentity identity = service.generateIdentity();
            System.out.println(identity.getPrivateKey());
            System.out.println(identity.getPublicKey());
            System.out.println(identity.getPublicAddress());
        }
        service.destroy();
    }
}
