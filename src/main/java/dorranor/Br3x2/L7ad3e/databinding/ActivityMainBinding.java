/*
 * Gives typed, final references to the root and seven child views of the activity_main layout, so
 * callers do not look each one up themselves. Both inflate overloads build the layout and pass its
 * root to bind. bind searches for each child by ID in a fixed order and creates the binding only
 * when every one is found. The root is cast to CoordinatorLayout, so the layout's top-level view
 * must be of that type.
 */
package dorranor.Br3x2.L7ad3e.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import dorranor.Br3x2.L7ad3e.R;

public final class ActivityMainBinding implements ViewBinding {
    public final TextView errText;
    public final ImageButton imageButton;
    public final ImageView loading;
    public final LottieAnimationView lottieAnimationView;
    public final ImageView mainSplash;
    /**
     * Kept private and exposed only through getRoot, which returns it typed as CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    public final ImageView warn;
    public final WebView webView;

    private ActivityMainBinding(CoordinatorLayout coordinatorLayout, TextView textView, ImageButton imageButton, ImageView loadingView, LottieAnimationView lottieAnimationView, ImageView mainSplashView, ImageView warnView, WebView webView) {
        this.rootView = coordinatorLayout;
        this.errText = textView;
        this.imageButton = imageButton;
        this.loading = loadingView;
        this.lottieAnimationView = lottieAnimationView;
        this.mainSplash = mainSplashView;
        this.warn = warnView;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root's layout parameters from the XML are not resolved against
     * any container.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated with attach set to false and added by hand only when asked, so a
        // true attachToParent needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View view) {
        // id always holds the ID of the lookup in progress, so the exception below names the first
        // missing view; for example, if errText and imageButton are found but loading is not, id
        // is R.id.loading when control falls through.
        int id = R.id.errText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.imageButton;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (imageButton != null) {
                id = R.id.loading;
                ImageView loadingView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (loadingView != null) {
                    id = R.id.lottie_animation_view;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                    if (lottieAnimationView != null) {
                        id = R.id.mainSplash;
                        ImageView mainSplashView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (mainSplashView != null) {
                            id = R.id.warn;
                            ImageView warnView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (warnView != null) {
                                id = R.id.webView;
                                WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                                if (webView != null) {
                                    // Reached only after all seven lookups succeed; the cast
                                    // throws ClassCastException if the root is not a
                                    // CoordinatorLayout.
                                    return new ActivityMainBinding((CoordinatorLayout) view, textView, imageButton, loadingView, lottieAnimationView, mainSplashView, warnView, webView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
