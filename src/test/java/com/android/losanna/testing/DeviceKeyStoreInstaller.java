package com.android.losanna.testing;

import java.security.Security;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Registers {@link DeviceKeyStoreProvider} before the first test runs (surefire's JUnit listener, see pom.xml). */
public final class DeviceKeyStoreInstaller extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new DeviceKeyStoreProvider());
        }
    }
}
