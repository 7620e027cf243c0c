// Stand-in for the Pangle ad SDK (plain stand-in, not an SDK): why a splash ad did not load.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String message;

    CSJAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
