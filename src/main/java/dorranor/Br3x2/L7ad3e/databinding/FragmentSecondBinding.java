/*
 * Binds the fragment_second layout's root ConstraintLayout, its button and its text view into one
 * object. inflate builds the layout, adds it to the parent only when requested, and passes the
 * root to bind. bind finds the button and then the text view by ID and builds the binding only
 * when both are present.
 */
package dorranor.Br3x2.L7ad3e.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorranor.Br3x2.L7ad3e.R;

public final class FragmentSecondBinding implements ViewBinding {
    public final Button buttonSecond;
    private final ConstraintLayout rootView;
    public final TextView textviewSecond;

    private FragmentSecondBinding(ConstraintLayout constraintLayout, Button button, TextView textView) {
        this.rootView = constraintLayout;
        this.buttonSecond = button;
        this.textviewSecond = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSecondBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attach set to false and calling addView separately means a true
     * attachToParent needs a non-null viewGroup.
     */
    public static FragmentSecondBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_second, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static FragmentSecondBinding bind(View view) {
        // id is reassigned before each lookup, so a failure reports the view that was missing; if
        // button_second itself is absent, the message names button_second.
        int id = R.id.button_second;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.textview_second;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root cast throws ClassCastException if fragment_second's top-level view is
                // not a ConstraintLayout.
                return new FragmentSecondBinding((ConstraintLayout) view, button, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
