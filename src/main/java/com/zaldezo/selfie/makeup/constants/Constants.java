/*
 * Shares one reassignable set of default image-loader display options.
 */
package com.zaldezo.selfie.makeup.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    public static DisplayImageOptions options = DisplayImageOptions.createSimple();
}
