// Stand-in for XPopup's enums.PopupType under its shortened name.
package e.l.b.h;

public enum f_2 {
    /**
     * Only Bottom here; XPopup's PopupType also has Center and AttachView, among others.
     */
    Bottom
}
