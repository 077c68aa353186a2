// Stand-in for XPopup's enums.PopupPosition under its shortened name.
package e.l.b.h;

public enum d_2 {
    /**
     * Only Bottom here; XPopup's PopupPosition also has Left, Right and Top.
     */
    Bottom
}
