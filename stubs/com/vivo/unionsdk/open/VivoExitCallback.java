/* Stand-in for vivo's union SDK, a channel and sign-in service not rebuilt here. */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
