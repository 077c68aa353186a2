/*
 * Puts a tappable clear icon in the right compound-drawable slot of an AppCompatEditText. The
 * icon's visibility is recomputed from focus and text length whenever either changes, through a
 * TextWatcher and onFocusChanged. onTouchEvent treats an up-touch over that slot as a clear
 * request.
 */
package com.garroren.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.govern.cadre.staff.R;

/**
 * An EditText with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties the field.
 */
public class EditTextWithDel extends AppCompatEditText {

    private Drawable clearIcon;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.component_ic_clear);
        // setCompoundDrawables draws with the drawable's own bounds, so without these the icon
        // would be zero-sized and its width in onTouchEvent would read 0.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the starting state once the icon exists; with no text yet it stays hidden.
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearIcon == null) {
            // still inside the super constructor
            return;
        }
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot is swapped; the left, top and bottom drawables from XML are passed
        // back untouched.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit zone runs from the icon's left edge to the view's right edge, padding
            // included: width 600, paddingRight 24 and icon 48 give iconStart 528.
            int iconStart = getWidth() - getPaddingRight() - clearIcon.getBounds().width();
            if (event.getX() >= iconStart) {
                // Clearing fires afterTextChanged, which hides the icon because length becomes 0;
                // returning true keeps the superclass from also handling this up-touch.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
