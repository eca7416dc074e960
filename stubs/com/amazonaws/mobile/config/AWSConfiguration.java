// Stand-in for the AWS Android SDK (not served by the registry): the configuration a client reads; empty here.
package com.amazonaws.mobile.config;

public class AWSConfiguration {
}
