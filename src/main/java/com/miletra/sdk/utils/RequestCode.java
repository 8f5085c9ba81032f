/*
 * Two distinct integer request codes, UNITY and QUICK, kept as constants.
 */
package com.miletra.sdk.utils;

public interface RequestCode {
    int UNITY = 1000;

    int QUICK = 1001;
}
