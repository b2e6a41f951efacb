/*
 * Common base for the app's activities. onCreate inflates the layout that a subclass names and
 * then binds its views. The other methods are shared helpers for the action bar, fragment
 * transactions, a centred progress spinner added on first use, toasts and the clipboard.
 * BaseFragment reaches these helpers by casting its host activity, so any activity hosting those
 * fragments must extend this class.
 */
package ru;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import ru.ui.view.ToolBar;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on the first showProgressBar call and reused after that. It is null until then,
     * which is why hideProgressBar checks it.
     */
    private ProgressBar progressBar;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks up the annotated views
        // in the inflated layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    public void initToolbar(ToolBar toolBar) {
        setSupportActionBar(toolBar);
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * With replace, the fragment swaps out whatever is in the container; otherwise it is added on
     * top. The title is applied only when it is non-empty, so passing an empty string keeps the
     * current action bar title.
     */
    public void showFragment(int container, Fragment fragment, String title, boolean replace, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (replace) {
            transaction.replace(container, fragment);
        } else {
            transaction.add(container, fragment);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        if (getSupportActionBar() != null && !TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Индикатор загрузки поверх экрана, создается при первом показе.
     */
    public void showProgressBar() {
        if (progressBar == null) {
            progressBar = new ProgressBar(this);
            ((FrameLayout) findViewById(android.R.id.content)).addView(progressBar,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Raised on every show so that views added to the content frame after the spinner do not
        // cover it.
        progressBar.bringToFront();
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showToast(@StringRes int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void copyTextToBuffer(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The same text serves as both the clip label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
