/*
 * Callbacks for a smoothing editor: edit start, edit completion, and float whiteness and
 * smoothness changes.
 */
package com.zaldezo.selfie.makeup.Interface;

public interface SmoothImageFragmentListener {
    void OnEditCompleted();

    void onWhiteChanged(float whiteProgress);

    void onSmoothChanged(float smoothProgress);

    void onEditStarted();
}
