/*
 * Small replacement for an outside support library's activity base (platform.app.support), the
 * parent of app.base.BaseActivity; it adds nothing to androidx FragmentActivity.
 */
package platform.app.support.ui.activity;

import androidx.fragment.app.FragmentActivity;

public abstract class SupportActivity extends FragmentActivity {
}
