// Stand-in for XPopup (com.lxj.xpopup.XPopup) under its shortened name; f_2.a is XPopup.Builder.
package e.l.b;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;

public class f_2 {

    public static class a {
        private final PopupInfo popupInfo = new PopupInfo();

        /**
         * The context is ignored here; XPopup's Builder keeps it.
         */
        public a(Context context) {
        }

        // atView: the popup opens just below this view
        public a a(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        // dismissOnTouchOutside
        public a a(boolean dismissOnTouchOutside) {
            popupInfo.isDismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        // popupType
        public a a(e.l.b.h.f_2 popupType) {
            popupInfo.popupType = popupType;
            return this;
        }

        // popupPosition
        public a a(e.l.b.h.d_2 popupPosition) {
            popupInfo.popupPosition = popupPosition;
            return this;
        }

        // asCustom: hands the options to the popup; show it with u()
        public BasePopupView a(BasePopupView popupView) {
            if (popupInfo.popupType == null && popupView instanceof BottomPopupView) {
                popupInfo.popupType = e.l.b.h.f_2.Bottom;
            }
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
