/*
 * Holds the four views of a single-field edit screen, a message text, an edit box, a save button
 * and a toolbar, as public final fields set once by the constructor from views passed in by
 * ActivityBigEditBindingImpl.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityBigEditBinding extends ViewDataBinding {

    @NonNull
    public final TextView msgText;
    /**
     * Filled from id name. The msgText field below comes from id msg, and saveButton from id save.
     */
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final CusToolbar toolbar;
    protected ActivityBigEditBinding(Object bindingComponent, View root, int localFieldCount
        , TextView msgText
        , EditText nameEdit
        , TextView saveButton
        , CusToolbar toolbar
        ) {
        // ActivityBigEditBindingImpl passes 0 as localFieldCount, so no fields are observed.
        super(bindingComponent, root, localFieldCount);
        this.msgText = msgText;
        this.nameEdit = nameEdit;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }

}
