/*
 * Dagger factory that assembles a CompanionManager from three collaborators, a
 * CompanionRepository, a CompanionApi and a CompanionPassManager, via the SDK module's
 * createCompanionManager. Each get() pulls all three from their providers in that order and
 * returns whatever the module builds; this factory keeps no instance of its own.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.companion.CompanionManager;
import com.zalririx.sdk.api.services.companion.CompanionPassManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompanionManagerFactory implements Factory<CompanionManager> {
    private final SdkModule module;

    /**
     * Supplies the CompanionRepository, the first collaborator.
     */
    private final Provider<CompanionRepository> provider;

    /**
     * Supplies the CompanionApi, the second collaborator.
     */
    private final Provider<CompanionApi> provider1;

    /**
     * Supplies the CompanionPassManager, the third collaborator.
     */
    private final Provider<CompanionPassManager> provider2;

    public CompanionManagerFactory(SdkModule module, Provider<CompanionRepository> provider,
                                   Provider<CompanionApi> provider1,
                                   Provider<CompanionPassManager> provider2) {
        this.module = module;
        this.provider = provider;
        this.provider1 = provider1;
        this.provider2 = provider2;
    }

    @Override
    public CompanionManager get() {
        return provideCompanionManager(module, provider.get(), provider1.get(), provider2.get());
    }

    public static CompanionManagerFactory create(SdkModule module,
                                                 Provider<CompanionRepository> provider,
                                                 Provider<CompanionApi> provider1,
                                                 Provider<CompanionPassManager> provider2) {
        return new CompanionManagerFactory(module, provider, provider1, provider2);
    }

    public static CompanionManager provideCompanionManager(SdkModule instance,
                                                           CompanionRepository companionRepository,
                                                           CompanionApi companionApi,
                                                           CompanionPassManager companionPassManager) {
        // Arguments must keep this order for the module method; a null manager makes Dagger throw
        // NullPointerException instead of injecting null.
        return Preconditions.checkNotNullFromProvides(instance.createCompanionManager(companionRepository, companionApi, companionPassManager));
    }
}
