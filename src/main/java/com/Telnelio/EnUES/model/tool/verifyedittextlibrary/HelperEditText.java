/*
 * An EditText whose input connection is wrapped so that each key event from the keyboard first
 * goes to a listener set through setDeleteEventListener and is then forwarded as usual. A
 * one-character backspace that the keyboard sends as a text deletion is turned into a DEL key
 * event, so that listener also sees it.
 */
package com.Telnelio.EnUES.model.tool.verifyedittextlibrary;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class HelperEditText extends AppCompatEditText {
    public HelperEditText(Context context) {
        super(context);
    }

    public HelperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the connection from the superclass. Passing true makes the wrapper mutable, so its
        // target can be set again later.
        return new MyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    /**
     * Stays null until setDeleteEventListener is called. While it is null, key events pass through
     * with no callback.
     */
    private View.OnKeyListener keyListener;

    public void setDeleteEventListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    private class MyInputConnection extends InputConnectionWrapper {
        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        //在此方法中可以识别出删除键事件
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (keyListener != null) {
                // The listener's boolean result is ignored, so it cannot consume the event. The
                // event is always forwarded below.
                keyListener.onKey(HelperEditText.this, event.getKeyCode(), event);
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A delete of exactly one character before the cursor becomes a DEL down and up pair,
            // so the listener sees it. The up event is sent only if the down event returned true.
            // Any other size, such as 2,0 or 0,1, goes straight to the target.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }
    }
}
