// Stand-in for XPopup's core.PopupInfo: the options a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public View atView;
    public boolean isDismissOnTouchOutside = true;
    public e.l.b.h.f_2 popupType;
    public e.l.b.h.d_2 popupPosition;
}
