package com.zaldezo.selfie.makeup.customlibs.simplecropview.callback;

/**
 * Told whether CropImageView's image loaded.
 */
public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
