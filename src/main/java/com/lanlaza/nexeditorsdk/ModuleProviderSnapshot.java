/*
 * Reads each value of another module provider once, at construction, and serves those stored
 * values afterwards, so later changes in the source provider are not seen. The user-field array is
 * stored as returned, without cloning, so changes to its elements still show. The module index is
 * kept alongside but is not exposed through the provider interface.
 */
package com.lanlaza.nexeditorsdk;

import com.lanlaza.nexeditorsdk.module.UserField;
import com.lanlaza.nexeditorsdk.module.nexModuleProvider;

public final class ModuleProviderSnapshot implements nexModuleProvider {
    public final String providerName;
    public final String providerUuid;
    public final String providerDescription;
    public final String providerAuth;
    public final int providerVersion;
    public final UserField[] providerUserFields;
    public final String providerFormat;
    public final int moduleIdx;

    /**
     * Calls each getter of reference exactly once, so reference must be non-null.
     */
    public ModuleProviderSnapshot(nexModuleProvider reference, int moduleIdx) {
        this.providerName = reference.name();
        this.providerUuid = reference.uuid();
        this.providerDescription = reference.description();
        this.providerAuth = reference.auth();
        this.providerVersion = reference.version();
        this.providerUserFields = reference.userFields();
        this.providerFormat = reference.format();
        this.moduleIdx = moduleIdx;
    }

    @Override
    public String name() {
        return this.providerName;
    }

    @Override
    public String uuid() {
        return this.providerUuid;
    }

    @Override
    public String description() {
        return this.providerDescription;
    }

    @Override
    public String auth() {
        return this.providerAuth;
    }

    @Override
    public int version() {
        return this.providerVersion;
    }

    @Override
    public UserField[] userFields() {
        return this.providerUserFields;
    }

    @Override
    public String format() {
        return this.providerFormat;
    }
}
