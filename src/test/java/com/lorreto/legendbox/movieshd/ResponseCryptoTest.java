package com.lorreto.legendbox.movieshd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import stubs.CatalogueServer;
import unnamed.ResponseCrypto;

/**
 * Round-trips a map through CatalogueServer.encrypt and ResponseCrypto.decrypt: the same key gives
 * back the JSON text, while a different key, or input that is not base64, yields null instead of
 * throwing.
 */
public class ResponseCryptoTest {

    @Test
    public void decryptsWithTheCallersKeyOnly() {
        String reply = CatalogueServer.encrypt(java.util.Collections.singletonMap("unid", "m1"), "kalbe");
        assertEquals("{\"unid\":\"m1\"}", ResponseCrypto.decrypt(reply, "kalbe"));
        assertNull(ResponseCrypto.decrypt(reply, "YOUR_DECRYPTION_KEY"));
        assertNull(ResponseCrypto.decrypt("not base64 at all!", "kalbe"));
    }
}
