package io.dorlevia.android.avs.common;

import io.dorlevia.android.avs.api.auth.ProductType;

/**
 * Device configuration handed to the controller: product, serial number, optional PKCE verifier
 * and voice service endpoint.
 */
public class DirectiveSink {
    public final ProductType productType;
    public final String productId;
    public final String deviceSerialNumber;
    public String codeVerifier;
    public String avsEndpoint;

    public DirectiveSink(ProductType productType, String productId, String deviceSerialNumber) {
        this.productType = productType;
        this.productId = productId;
        this.deviceSerialNumber = deviceSerialNumber;
    }

    @Override
    public String toString() {
        return com.google.common.base.MoreObjects.toStringHelper(this)
                .add("productType", productType)
                .add("productId", productId)
                .add("deviceSerialNumber", deviceSerialNumber)
                .add("avsEndpoint", avsEndpoint)
                .toString();
    }
}
