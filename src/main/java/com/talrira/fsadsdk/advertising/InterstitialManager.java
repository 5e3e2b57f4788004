/*
 * Declares a public class in this package that has no members.
 */
package com.talrira.fsadsdk.advertising;

public class InterstitialManager {
}
