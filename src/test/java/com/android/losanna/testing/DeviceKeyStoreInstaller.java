package com.android.losanna.testing;

import java.security.Security;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Registers {@link DeviceKeyStoreProvider} before the first test runs (surefire's JUnit listener, see pom.xml), and
 * gives the test JVM a default uncaught-exception handler: Crashlytics hands background exceptions on to it instead of
 * ending the whole run with System.exit(1).
 */
public final class DeviceKeyStoreInstaller extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new DeviceKeyStoreProvider());
        }
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                System.err.println("uncaught in " + thread.getName());
                error.printStackTrace();
            });
        }
    }
}
