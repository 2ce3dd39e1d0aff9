/*
 * Any failure while decrypting gives null instead of an exception.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The catalogue replies are Base64 text of AES (ECB, PKCS5 padding) over the JSON, keyed by the
 * first 16 bytes of the SHA-256 of the key string that each caller gives.
 */
public class ResponseCrypto {

    /** The JSON of an encrypted reply, or null when it cannot be decrypted with this key. */
    public static String decrypt(String body, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
            // The MIME decoder skips line breaks and other characters outside the Base64 alphabet,
            // so wrapped replies still decode.
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(body.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A wrong key, bad padding, bad Base64 or a null body all end up here as null.
            return null;
        }
    }

    public static SecretKeySpec secretKey(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        // A 16-byte key selects AES-128.
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }
}
