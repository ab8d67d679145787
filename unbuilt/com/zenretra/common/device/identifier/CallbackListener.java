package com.zenretra.common.device.identifier;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

// Forwards the identifier SDK's support result to the given callback, if any.
final class CallbackListener implements IIdentifierListener {

    public final SupportCallback callback;

    public CallbackListener(SupportCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // The constructor accepts a null callback; in that case the support result is simply
        // dropped here.
        if (callback != null) {
            callback.OnSupport(isSupport, idSupplier);
        }
    }
}
