/* Plain stand-in for the Kuaishou ad SDK's KsImage: the stand-in native ads carry no images. */
package com.kwad.sdk.api;

public class KsImage {
    public boolean isValid() {
        return false;
    }

    public String getImageUrl() {
        return "";
    }
}
