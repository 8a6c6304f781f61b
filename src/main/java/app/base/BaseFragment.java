/*
 * Base fragment that inflates the subclass layout, binds views with ButterKnife in onViewCreated
 * and then calls initData, so initData sees bound fields. Show and hide changes are passed to an
 * optional ResultListener.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    public ResultListener listener;

    public interface ResultListener {
        void onResult(boolean isShow);
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager; the container is only
        // used for layout parameters.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (listener != null) {
            // Inverted so the listener gets true when the fragment becomes visible; this fires
            // only on show and hide changes, not when the fragment is first added.
            listener.onResult(!hidden);
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initData(savedInstanceState);
    }

    public abstract void initData(Bundle savedInstanceState);
}
