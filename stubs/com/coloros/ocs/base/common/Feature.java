// Stand-in for ColorOS OCS (vendor SDK, not served): a named device feature with its version.
package com.coloros.ocs.base.common;

public class Feature {
    private final String name;
    private final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public long getVersion() {
        return version;
    }
}
