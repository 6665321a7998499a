/*
 * Decrypts hex-encoded AES-256-CBC ciphertext with a key and an IV that are both derived from a
 * password and a hex salt by PBKDF2 with HMAC-SHA256.
 */
package com.epam.dataflowanalyzer.commons.vault.license;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.util.DigestFactory;
import org.bouncycastle.util.encoders.Hex;
import org.springframework.stereotype.Service;

@Service
public class LicenseService {

    private final static int AES_256_CBC_KEY_LENGTH = 256;
    private final static int AES_256_CBC_IV_LENGTH = 128;

    public String decrypt(String input) throws GeneralSecurityException {
        // Delegates with a built-in password and salt and 10000 iterations.
        return decrypt(input, "", "", 10000);
    }

    public String decrypt(String input, String password, String salt, int iterations) throws GeneralSecurityException {
        byte[] inputBytes = Hex.decode(input);
        byte[] passwordBytes = password.getBytes();
        byte[] saltBytes = Hex.decode(salt);

        PKCS5S2ParametersGenerator pbeGenerator = new PKCS5S2ParametersGenerator(DigestFactory.createSHA256());
        pbeGenerator.init(passwordBytes, saltBytes, iterations);
        // One derivation yields 384 bits: the first 256 become the AES key and the next 128 the
        // CBC IV. The same password, salt and iteration count therefore always give the same key
        // and IV.
        var parameters = (ParametersWithIV) pbeGenerator.generateDerivedParameters(
                AES_256_CBC_KEY_LENGTH, AES_256_CBC_IV_LENGTH);

        var keyParam = (KeyParameter) parameters.getParameters();
        var secretKeySpec = new SecretKeySpec(keyParam.getKey(), "AES");
        var ivBytes = parameters.getIV();

        var cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(ivBytes));
        // A wrong key or altered input usually surfaces here as a padding failure, which is a
        // GeneralSecurityException.
        var decryptedData = cipher.doFinal(inputBytes);

        // The bytes are decoded with the platform default charset, the same one password.getBytes
        // used.
        return new String(decryptedData);
    }

}
