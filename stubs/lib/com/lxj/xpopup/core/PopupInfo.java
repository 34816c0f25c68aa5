// Stand-in for XPopup's PopupInfo: only the options this app's popups read or write.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Back press dismisses the popup: an option only here, back presses stay with the activity. */
    public boolean isDismissOnBackPressed = true;
    /** A tap outside the popup's content dismisses it. */
    public boolean isDismissOnTouchOutside = true;
    /** The popup dismisses itself after its action is done (the popup's own code reads it). */
    public boolean autoDismiss = true;
    /** The popup dims what lies under it. */
    public boolean hasShadowBg = true;
}
