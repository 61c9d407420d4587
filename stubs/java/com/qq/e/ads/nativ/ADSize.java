/* Plain stand-in for the GDT (Tencent) ad SDK's ADSize: a requested ad size, not used further. */
package com.qq.e.ads.nativ;

public class ADSize {
    /**
     * The size is dropped; the SDK's ADSize keeps it.
     */
    public ADSize(int width, int height) {
    }
}
