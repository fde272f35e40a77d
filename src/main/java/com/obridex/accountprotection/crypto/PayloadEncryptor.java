/*
 * Encrypts a JSON payload for sending, using a hybrid scheme. The text is gzip-compressed and then
 * encrypted under AES-GCM with a fresh 256-bit key. That key and the 12-byte IV go into a small
 * JSON object, which is encrypted with RSA-OAEP under a public key built from Base64 exponent and
 * modulus strings. encrypt runs these steps in order, and both ciphers share doCipherInChunks. One
 * process-wide instance holds the first Context it gets, used only for logging, and helper
 * failures are logged and become null results instead of exceptions.
 */
package com.obridex.accountprotection.crypto;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obridex.accountprotection.collection.configuration.providers.models.TSRiskPublicKeyModel;
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp;
import com.ts.coresdk.TSLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import org.json.JSONObject;

public class PayloadEncryptor {

    private final static String TAG = "a";

    private Context context;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private volatile static PayloadEncryptor instance;

    private PayloadEncryptor(Context context) {
        this.context = context;
    }

    /**
     * The 128-bit tag means the output is the ciphertext with 16 tag bytes appended,
     * Base64-encoded without line breaks. Each encrypt call makes a new key and IV, so one key
     * never meets a reused IV. Returns null on any crypto or stream error.
     */
    private String encryptAesGcm(@NonNull byte[] payload, @NonNull SecretKey secretKey, byte[] iv) {
        String ret = null;

        try {
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, iv);

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmParameterSpec);

            byte[] encryptedPayload = doCipherInChunks(cipher, payload);
            ret = android.util.Base64.encodeToString(encryptedPayload, android.util.Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            TSLog.e(context, TSModuleInfoRiskIDImp.INSTANCE, "Failed encrypting data with AES", e);
        }

        return ret;
    }

    private byte[] generateIv() {
        SecureRandom secureRandom = new SecureRandom();
        // GCM recommends 12 bytes IV
        byte[] iv = new byte[12];
        secureRandom.nextBytes(iv);
        return iv;
    }

    /**
     * Only the first call creates the instance, so the Context passed on any later call is
     * ignored.
     */
    public static PayloadEncryptor getInstance(Context context) {
        if (instance == null) {
            synchronized (PayloadEncryptor.class) {
                if (instance == null) {
                    instance = new PayloadEncryptor(context);
                }
            }
        }
        return instance;
    }

    private static byte[] compress(String payload) throws IOException {
        ByteArrayOutputStream obj = new ByteArrayOutputStream(payload.length());
        GZIPOutputStream gzip = new GZIPOutputStream(obj);
        gzip.write(payload.getBytes());
        // close must come before toByteArray because it flushes the deflater and writes the gzip
        // trailer; without it the output would be cut short.
        gzip.close();
        byte[] compressed = obj.toByteArray();
        obj.close();
        return compressed;
    }

    /**
     * Logs only key names, never values, for each event of type "device", plus the keys of its
     * rootDetection object if present. A payload without an "events" array or an event without
     * "type" throws, which is caught here, so this logging never stops encryption.
     */
    private void logPayloadAttributes(String payload) {
        try {
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(payload, JsonObject.class);
            JsonArray events = jsonObject.getAsJsonArray("events");
            for (JsonElement rawEvent : events) {
                JsonObject event = rawEvent.getAsJsonObject();
                String type = event.get("type").getAsString();
                if (type.equals("device")) {
                    JsonObject attributes = event.getAsJsonObject("attributes");
                    TSLog.d(
                            context,
                            TSModuleInfoRiskIDImp.INSTANCE,
                            "Payload attributes list: "+attributes.keySet().toString()
                    );
                    JsonObject rootDetection = attributes.getAsJsonObject("rootDetection");
                    if (rootDetection != null) {
                        TSLog.d(
                                context,
                                TSModuleInfoRiskIDImp.INSTANCE,
                                "Payload root detection attributes list: "+rootDetection.keySet().toString()
                        );
                    }
                }
            }
        } catch (Throwable throwable) {
            TSLog.w(
                    context,
                    TSModuleInfoRiskIDImp.INSTANCE,
                    "Failed to print attributes list"
            );
        }
    }

    /**
     * Returns null only when an exception escapes, such as a compression or key generation
     * failure. The AES and RSA helpers catch their own errors, so a failure there yields an
     * EncryptedParams with a null field instead.
     */
    public EncryptedParams encrypt(String operationName, TSRiskPublicKeyModel publicKey) {
        String serEncEventsPayload, serEncSymKey;

        try {
            TSLog.d(
                    context,
                    TSModuleInfoRiskIDImp.INSTANCE,
                    "Payload length: "+operationName.length()
            );
            // operationName is the JSON payload itself. Only its length and key names are logged; it is compressed and encrypted.
            logPayloadAttributes(operationName);
            /* Generate secret key for symmetric encryption */
            SecretKey secretKey = generateSecretKey("AES", 256);

            /*
                - Encrypt the compressed payload
                - Populate the encrypted compressed payload to payload param
            */
            byte[] iv = generateIv();
            byte[] compressedEvents = compress(operationName);
            // This same iv also goes into the wrapped key below, so whoever can unwrap the key can
            // rebuild the GCM parameters.
            serEncEventsPayload = encryptEventsPayload(compressedEvents, secretKey, iv);

            /* Encrypt the secret key with RSA-OAEP */
            serEncSymKey = wrapSecretKey(secretKey, publicKey, iv);

            return new EncryptedParams(serEncEventsPayload, serEncSymKey, "compressed");
        } catch (Throwable e) {
            TSLog.e(
                    context,
                    TSModuleInfoRiskIDImp.INSTANCE,
                    "Failed to encrypt payload", e
            );

            return null;
        }
    }

    /**
     * The exponent is decoded with the standard alphabet and the modulus with the URL-safe one.
     * BigInteger(1, ...) reads the bytes as unsigned, so a modulus whose first byte is 0x80 or
     * higher stays positive. Returns null on any error.
     */
    private PublicKey createPublicKey(String strE, String strN) {
        try {

            byte[] bytesExponent = android.util.Base64.decode(strE, android.util.Base64.DEFAULT);
            byte[] bytesModulus = android.util.Base64.decode(strN, android.util.Base64.URL_SAFE);

            BigInteger exponent = new BigInteger(1, bytesExponent);
            BigInteger modulus = new BigInteger(1, bytesModulus);

            RSAPublicKeySpec spec = new RSAPublicKeySpec(modulus, exponent);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            PublicKey pub = factory.generatePublic(spec);

            return pub;
        } catch (Exception e) {
            TSLog.e(
                    context,
                    TSModuleInfoRiskIDImp.INSTANCE,
                    "caught in test", e);
        }

        return null;
    }

    /**
     * With ("AES", 256) this gives a 32-byte key, 44 characters once Base64-encoded.
     */
    private SecretKey generateSecretKey(String algorithm, int keysize) throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm);
        keyGenerator.init(keysize);
        return keyGenerator.generateKey();
    }

    private String encryptEventsPayload(byte[] compressedEvents, SecretKey secretKey, byte[] iv) {
        String ret = null;

        try {
            ret = encryptAesGcm(compressedEvents, secretKey, iv);
        } catch(Exception e) {
            TSLog.e(context, TSModuleInfoRiskIDImp.INSTANCE, "Could not encrypt events payload", e);
        }

        return ret;
    }

    /**
     * A 32-byte key and a 12-byte IV become Base64 strings of 44 and 16 characters, so the JSON
     * {"symKey":"...","iv":"..."} is 81 UTF-8 bytes and is handled in a single doFinal call.
     * Returns null if getEncoded gives null or any step fails.
     */
    private String wrapSecretKey(SecretKey secretKey, TSRiskPublicKeyModel publicKeyModel, byte[] iv) {
        String ret = null;

        try 
        {
            byte[] symKey = secretKey.getEncoded();
            if (symKey != null) {
                String serSymKey = Base64.encodeToString(symKey, Base64.NO_WRAP);
                String serIv = Base64.encodeToString(iv, Base64.NO_WRAP);

                JSONObject symKeyIvJson = new JSONObject();
                symKeyIvJson.put("symKey", serSymKey);
                symKeyIvJson.put("iv", serIv);

                Charset utf8Charset = Charset.forName("UTF-8");
                byte[] symKeyIvBytes = symKeyIvJson.toString().getBytes(utf8Charset);
                PublicKey publicKey = publicKeyFromModel(publicKeyModel);
                ret = encryptRsaOaep(symKeyIvBytes, publicKey);
            }
        } catch (Throwable e) {
            TSLog.e(context, TSModuleInfoRiskIDImp.INSTANCE, "Could not encrypt secret key", e);
        }

        return ret;
    }

    /**
     * Uses SHA-256 for both the OAEP digest and MGF1, with an empty label. The DEFAULT Base64
     * flag, unlike the AES output, inserts line breaks. A null key makes init throw, which is
     * caught and gives null.
     */
    private String encryptRsaOaep(byte[] payload, PublicKey publicKey) {
        String ret = null;

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");

            OAEPParameterSpec spec = new OAEPParameterSpec(
                    "SHA-256",
                    "MGF1",
                    new MGF1ParameterSpec("SHA-256"),
                    PSource.PSpecified.DEFAULT);

            cipher.init(Cipher.ENCRYPT_MODE, publicKey, spec);

            byte[] doCipherOutput = doCipherInChunks(cipher, payload);
            ret = android.util.Base64.encodeToString(doCipherOutput, Base64.DEFAULT);
        } catch (Exception e) {
            TSLog.e(context, TSModuleInfoRiskIDImp.INSTANCE, "Could not encrypt with RSA", e);
        }

        return ret;
    }

    /**
     * Example: 2500 bytes gives updates at offsets 0 and 1000, then doFinal on the 500 bytes from
     * 2000. Exactly 2000 bytes leaves doFinal with 0 bytes, which still finalizes the cipher and
     * emits the GCM tag. Empty input goes straight to doFinal.
     */
    private byte[] doCipherInChunks(Cipher cipher, byte[] payload) throws IOException, BadPaddingException, IllegalBlockSizeException {
        int chunkSize = 1000;
        int numOfEvenChunks = payload.length/chunkSize;
        int lastChunkLength = payload.length%chunkSize;
        ByteArrayOutputStream doCipherOutput = new ByteArrayOutputStream();
        for (int i = 0; i < numOfEvenChunks; i++) {
            doCipherOutput.write(cipher.update(payload, i*chunkSize, chunkSize));
        }
        doCipherOutput.write(cipher.doFinal(payload, numOfEvenChunks*chunkSize, lastChunkLength));
        return doCipherOutput.toByteArray();
    }

    /**
     * Returns null if reading the model throws; createPublicKey returns null for its own errors.
     */
    private PublicKey publicKeyFromModel(TSRiskPublicKeyModel publicKeyModel) {
        try {
            return createPublicKey(publicKeyModel.getE(), publicKeyModel.getN());
        } catch (Exception e) {
            TSLog.e(context, TSModuleInfoRiskIDImp.INSTANCE, "couldn't create public", e);
        }

        return null;
    }
}
