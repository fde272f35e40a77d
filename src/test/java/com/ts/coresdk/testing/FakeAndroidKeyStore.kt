/*
 * Registers a JCA provider named "AndroidKeyStore" whose key generators make ordinary JDK or
 * Bouncy Castle keys and file them in one shared map under the spec's keystore alias. The
 * provider's KeyStore reads and deletes entries in that same map. install must run before code
 * asks for the provider. A generator stores its key only when it was initialised with a
 * KeyGenParameterSpec. Pairs are kept whole, so the store can return both the private key and a
 * certificate holding the public key.
 */
package com.ts.coresdk.testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * Robolectric has no Android keystore. This JCA provider named "AndroidKeyStore" keeps the keys
 * that KeyGenParameterSpec asks for in memory, so code that creates and loads keystore keys runs
 * on the JVM (the keys are ordinary JDK keys).
 */
object FakeAndroidKeyStore {
    /**
     * Shared by every Store instance and every generator, and kept for the life of the JVM unless
     * an alias is deleted. Values are SecretKeys, KeyPairs or other Keys passed to
     * engineSetKeyEntry. The map is wrapped so that single gets and puts are synchronized.
     */
    private val entries = Collections.synchronizedMap(mutableMapOf<String, Any>())

    fun install() {
        // The check is by name, so repeated calls add the provider once. If some other provider
        // already holds the name, that provider stays.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeystoreProvider())
    }

    /**
     * Each service is registered by class name, and the JCA creates these classes by reflection,
     * so each one needs to be a public class with a no-argument constructor.
     */
    class KeystoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory Android keystore for tests") {
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
            put("KeyGenerator.HmacSHA256", HmacGenerator::class.java.name)
            put("KeyPairGenerator.EC", EcGenerator::class.java.name)
            put("KeyPairGenerator.RSA", RsaGenerator::class.java.name)
        }
    }

    /**
     * Holds only a public key, so that KeyStore.getCertificate(alias).publicKey works. Its
     * encoding is the key's own encoding, and both verify overloads return without checking or
     * throwing.
     */
    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) {}
        override fun verify(key: PublicKey?, sigProvider: String?) {}
        override fun toString(): String = "certificate of $key"
        override fun getPublicKey(): PublicKey = key
    }

    class Store : KeyStoreSpi() {
        /**
         * Secret keys are returned as they are and pairs as their private half. The password is
         * ignored, and unknown aliases give null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? =
            when (val e = entries[alias]) {
                is SecretKey -> e
                is KeyPair -> e.private
                else -> null
            }

        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            engineGetCertificate(alias)?.let { arrayOf(it) }

        /**
         * Only KeyPair entries have a certificate, and a new wrapper around the stored public key
         * is built on each call.
         */
        override fun engineGetCertificate(alias: String): Certificate? =
            (entries[alias] as? KeyPair)?.let { PublicKeyCertificate(it.public) }

        /**
         * No creation time is kept, so every call returns the current time.
         */
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // A private key that comes with a chain is rebuilt into a KeyPair from the first
            // certificate's public key, so the getters treat it like a generated pair. An empty
            // chain throws at chain[0]. Any other key is stored as it is.
            entries[alias] = if (key is PrivateKey && chain != null) KeyPair(chain[0].publicKey, key) else key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = entries.containsKey(alias)
        override fun engineSize(): Int = entries.size
        /**
         * Every entry counts as a key entry, because certificate entries cannot be added.
         */
        override fun engineIsKeyEntry(alias: String): Boolean = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Load and store do nothing, so KeyStore.load(null) is enough before use, and nothing is
         * written out.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    /**
     * Base for the symmetric generators. It remembers the spec passed to init and generates the
     * key with the JDK's SunJCE provider.
     */
    abstract class SecretGenerator(private val algorithm: String) : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // A null parameter, or one that is not a KeyGenParameterSpec, throws at this cast.
            spec = params as KeyGenParameterSpec
        }
        override fun engineGenerateKey(): SecretKey {
            val generator = KeyGenerator.getInstance(algorithm, "SunJCE")
            // A key size of 0 or less leaves the provider's default size in place.
            spec?.keySize?.takeIf { it > 0 }?.let { generator.init(it) }
            // The key is stored only when a spec was given. A generator initialised without a spec
            // returns a key that no alias can find.
            return generator.generateKey().also { key -> spec?.let { entries[it.keystoreAlias] = key } }
        }
    }

    class AesGenerator : SecretGenerator("AES")
    class HmacGenerator : SecretGenerator("HmacSHA256")

    /**
     * Base for the pair generators. EC pairs come from Bouncy Castle and RSA pairs from
     * SunRsaSign.
     */
    abstract class PairGenerator(private val algorithm: String) : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        override fun initialize(keysize: Int, random: SecureRandom?) {}
        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }
        override fun generateKeyPair(): KeyPair {
            // SunEC finds no curve parameters inside the sandbox, so EC keys come from Bouncy Castle.
            val generator = if (algorithm == "EC") KeyPairGenerator.getInstance(algorithm, BouncyCastleProvider())
            else KeyPairGenerator.getInstance(algorithm, "SunRsaSign")
            // The spec's algorithm parameters, such as an EC curve, take priority, then a positive
            // key size, then the provider default. The elvis is reached only when there are no
            // algorithm parameters, because initialize returns Unit, which is non-null.
            spec?.algorithmParameterSpec?.let { generator.initialize(it) }
                ?: spec?.keySize?.takeIf { it > 0 }?.let { generator.initialize(it) }
            // The whole pair goes under the alias, so engineGetKey can return its private key and
            // engineGetCertificate its public key.
            return generator.generateKeyPair().also { pair -> spec?.let { entries[it.keystoreAlias] = pair } }
        }
    }

    class EcGenerator : PairGenerator("EC")
    class RsaGenerator : PairGenerator("RSA")
}
