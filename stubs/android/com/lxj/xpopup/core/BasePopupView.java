// Stand-in for XPopup's core.BasePopupView: the popup content shown in a Dialog (q onCreate, r onDismiss, s beforeShow, u show, f dismiss).
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    // XPopup's default shadow colour
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    // Layout inflated into the popup the first time it shows.
    protected int getImplLayoutId() {
        return 0;
    }

    // onCreate: runs once, after the layout is inflated
    protected void q() {
    }

    // onDismiss
    protected void r() {
    }

    // beforeShow: runs before every show
    protected void s() {
    }

    // show
    public BasePopupView u() {
        if (dialog != null && dialog.isShowing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            q();
        }
        s();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        dialog.setOnDismissListener(d -> r());

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (popupInfo.atView != null) {
            // Part shadow: the content sits right below atView, the rest of the screen below it is shaded.
            int[] location = new int[2];
            popupInfo.atView.getLocationOnScreen(location);
            int top = location[1] + popupInfo.atView.getHeight();
            lp.gravity = Gravity.TOP;
            lp.y = top;
            lp.height = getResources().getDisplayMetrics().heightPixels - top;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setBackgroundColor(SHADOW_COLOR);
            if (getChildCount() > 0) {
                getChildAt(0).setClickable(true);
            }
            setOnClickListener(v -> {
                if (popupInfo.isDismissOnTouchOutside) {
                    f();
                }
            });
        } else {
            lp.gravity = popupInfo.popupType == e.l.b.h.f_2.Bottom ? Gravity.BOTTOM : Gravity.CENTER;
        }
        window.setAttributes(lp);
        // Shows the dialog at once and hides it at once in f(); XPopup plays show and dismiss
        // animations chosen by the popup type, which this stub never does.
        dialog.show();
        return this;
    }

    // dismiss
    public void f() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
