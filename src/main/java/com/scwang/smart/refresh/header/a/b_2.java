package com.scwang.smart.refresh.header.a;

import com.altatia.video.R;

public final class b_2 {
    /**
     * Layout ids aliased from the app's R, with the same values.
     */
    public static final int srl_classics_footer = com.altatia.video.R.layout.srl_classics_footer;
    public static final int srl_classics_header = R.layout.srl_classics_header;
}
