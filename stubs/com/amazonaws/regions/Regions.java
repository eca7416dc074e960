// Stand-in for the AWS Android SDK (not served by the registry): the regions the app names.
package com.amazonaws.regions;

public enum Regions {
    US_EAST_1("us-east-1"), AP_SOUTHEAST_1("ap-southeast-1");

    private final String name;

    Regions(String name) {
        this.name = name;
    }
}
