/*
 * Binds the single title view of UserInstructionsActivity, looked up from the window's decor view
 * unless a root view is given, and clears it on unbind.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class UserInstructionsActivity_ViewBinding implements Unbinder {
    public UserInstructionsActivity target;
    
    @UiThread
    public UserInstructionsActivity_ViewBinding(final UserInstructionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public UserInstructionsActivity_ViewBinding(final UserInstructionsActivity target, final View source) {
        this.target = target;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    }
    
    /**
     * Only one unbind is allowed. The target is cleared before the title field, so a second call
     * throws IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        final UserInstructionsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleView = null;
    }
}
