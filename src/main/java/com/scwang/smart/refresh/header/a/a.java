package com.scwang.smart.refresh.header.a;

import com.altatia.video.R;

public final class a {
    /**
     * Aliases of the app's R.id values, so this package refers to them under its own class.
     */
    public static final int srl_classics_arrow = R.id.srl_classics_arrow;
    public static final int srl_classics_center = com.altatia.video.R.id.srl_classics_center;
    public static final int srl_classics_progress = R.id.srl_classics_progress;
    public static final int srl_classics_title = R.id.srl_classics_title;
    public static final int srl_classics_update = R.id.srl_classics_update;
}
