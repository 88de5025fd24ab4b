/*
 * Hosts a ProgressWebView that onCreateView builds from the URL stored in the fragment's
 * arguments. The web view's lifecycle follows the fragment's: it resumes and pauses with the
 * fragment and is destroyed with its view. The chrome listener is kept in a field, so it can be
 * set before or after the view exists and carries over when the view is rebuilt.
 */
package per.sue.gear2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import per.sue.gear2.widget.ProgressWebView;

/**
 * Shows the web page at the "url" argument in a {@link ProgressWebView}.
 */
public class HTMLFragment extends Fragment {

    private static final String ARG_URL = "url";

    private ProgressWebView webView;
    private ProgressWebView.OnWebChromeClientListener onWebChromeClientListener;

    /**
     * The URL is kept in the arguments Bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static HTMLFragment getInstance(String url) {
        HTMLFragment fragment = new HTMLFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the titles of the pages shown; may be set before the view exists.
     */
    public void setOnWebChromeClientListener(ProgressWebView.OnWebChromeClientListener listener) {
        this.onWebChromeClientListener = listener;
        if (webView != null) {
            webView.setOnWebChromeClientListener(listener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new ProgressWebView(requireContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Applies a listener set before the view existed; this is null when none has been set.
        webView.setOnWebChromeClientListener(onWebChromeClientListener);
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        // A null or empty URL leaves the web view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The web view pauses before super.onPause, the reverse of onResume, where it resumes
        // after super.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The web view is taken off its parent before destroy(). Nulling the field makes
            // onResume, onPause and setOnWebChromeClientListener skip it until onCreateView builds
            // a new one.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
