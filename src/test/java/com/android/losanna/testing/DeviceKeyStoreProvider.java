/*
 * Provides an in-memory key store and AES key generator registered under the provider name
 * AndroidKeyStore. This lets code that asks the JCA for that key store and its AES generator work
 * on a plain JVM. Both share the static KEYS map: the generator stores each key it makes under the
 * alias read from its spec, and the store reads, lists and deletes those entries. Nothing is
 * written to or read from streams, so keys last only as long as the JVM and are shared by all
 * tests running in it.
 */
package com.android.losanna.testing;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's "AndroidKeyStore", which Robolectric (the test host) lacks: an in-memory key store
 * with an AES key generator, enough for the encrypted preferences of the app and of the SDK. Registered through
 * {@link DeviceKeyStoreInstaller}, a JUnit listener that surefire runs first (see pom.xml).
 */
public final class DeviceKeyStoreProvider extends Provider {
    /**
     * Static and concurrent, so every Store and generator the JCA creates sees the same entries,
     * including from background threads; within this class only engineDeleteEntry removes entries.
     */
    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    public DeviceKeyStoreProvider() {
        // The name is what KeyStore.getInstance and KeyGenerator.getInstance look up when asked
        // for AndroidKeyStore.
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the device key store");
        // Each entry maps type.algorithm to a class name that the JCA instantiates through a
        // public no-argument constructor, which is why the nested classes are public and static.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        /**
         * Only secret keys are kept, so there are never certificates to give.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * The date returned is the time of the query, not the time the key was stored.
         */
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            // Any key that is not a SecretKey is refused; password and chain are ignored.
            if (!(key instanceof SecretKey)) throw new KeyStoreException("Only secret keys are kept");
            KEYS.put(alias, (SecretKey) key);
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Not supported");
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Not supported");
        }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Storing writes nothing and loading reads nothing, so KeyStore.load, which must be called
         * before use, succeeds with any stream or with null.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** Generates a random AES key and keeps it under the alias of the KeyGenParameterSpec it was given. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        /**
         * Null until a spec supplies one; a key generated without an alias is returned but not
         * stored.
         */
        private String alias;
        /**
         * In bits; the default of 256 gives a 32-byte key.
         */
        private int size = 256;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom random) { this.random = random; }
        @Override protected void engineInit(int keySize, SecureRandom random) { size = keySize; this.random = random; }
        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            // The spec is android.security.keystore.KeyGenParameterSpec from the test's Android class loader.
            try {
                Method getAlias = spec.getClass().getMethod("getKeystoreAlias");
                Method getSize = spec.getClass().getMethod("getKeySize");
                alias = (String) getAlias.invoke(spec);
                // A size of zero or less from the spec leaves the current size, which is 256
                // unless set earlier.
                int requested = (Integer) getSize.invoke(spec);
                if (requested > 0) size = requested;
            } catch (ReflectiveOperationException e) {
                // A spec lacking either method is refused with an unchecked exception.
                throw new IllegalArgumentException("Unsupported key spec " + spec, e);
            }
            // A null random keeps the one already held.
            if (random != null) this.random = random;
        }
        @Override protected SecretKey engineGenerateKey() {
            // Bits to bytes: 128 gives 16 bytes and 256 gives 32; a size not divisible by 8 rounds
            // down, so 100 gives 12.
            byte[] bytes = new byte[size / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Stored under the alias so that a later getKey for it returns this key; generating
            // again with the same alias replaces it.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}
