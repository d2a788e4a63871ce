/*
 * Selects which authorization flow and grant type AuthManager uses.
 */
package io.dorlevia.android.avs.api.auth;

public enum ProductType {
    MOBILE_PRODUCT, COMPANION_APP, HEADLESS_ANDROID_PRODUCT, ANDROID_DEVICE
}
