// Stand-in for ColorOS OCS (vendor SDK, not served): a device feature, named by the code as a type only.
package com.coloros.ocs.base.common;

public class Feature {
}
