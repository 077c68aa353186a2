// Stand-in for XPopup's core.BottomPopupView: a popup that opens at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Adds nothing, so it is centred unless popupType is Bottom, unlike XPopup's, which always opens
 * at the bottom.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }
}
