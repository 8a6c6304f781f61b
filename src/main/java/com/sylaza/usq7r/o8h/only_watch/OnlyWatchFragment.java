/*
 * Shows a menu page with one of two top bars and three content tiles. initViews picks the top bar
 * from the application-wide watchOnly flag; with the second bar it hides the back button when
 * MainActivity is the host. The binding routes clicks to onViewClicked. That method closes the
 * host, opens the about screen, restarts from the splash screen, or opens one of three content
 * pages. Each content page gets its image resource, plus either a width and height or a title and
 * text, as Intent extras.
 */
package com.sylaza.usq7r.o8h.only_watch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaza.usq7r.o8h.MyApplication;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.activity.EveryDayImageContentActivity;
import com.sylaza.usq7r.o8h.activity.EveryDayLongActivity;
import com.sylaza.usq7r.o8h.activity.MainActivity;
import com.sylaza.usq7r.o8h.activity.SplashActivity;

import app.base2.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class OnlyWatchFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.cl_top_two)
    public ConstraintLayout cl_top_two;
    @BindView(R.id.cl_top)
    public ConstraintLayout cl_top;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.cl_function_one)
    public ConstraintLayout cl_function_one;
    @BindView(R.id.cl_function_two)
    public ConstraintLayout cl_function_two;
    @BindView(R.id.cl_function_three)
    public ConstraintLayout cl_function_three;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_only_watch;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        adjustTopHeight(iv_screen);
        // setTouchFeedback is inherited from the base fragment and is applied to the three tiles
        // only.
        setTouchFeedback(cl_function_one);
        setTouchFeedback(cl_function_two);
        setTouchFeedback(cl_function_three);
        // watchOnly picks which of the two top bars shows. Exactly one is visible afterwards.
        if (MyApplication.getAppInstance().watchOnly) {
            cl_top.setVisibility(View.VISIBLE);
            cl_top_two.setVisibility(View.GONE);
        } else {
            cl_top_two.setVisibility(View.VISIBLE);
            cl_top.setVisibility(View.GONE);
            //如果是主界面的话，需要把返回按钮隐藏
            if (requireActivity() instanceof MainActivity) {
                iv_back.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_base, R.id.tv_connect, R.id.cl_function_one, R.id.cl_function_two, R.id.cl_function_three})
    public void onViewClicked(View view) {
        // Filters rapid repeat taps, in addition to the binding's debouncing listeners.
        if (isRepeatClick()) return;
        switch (view.getId()) {
            case R.id.iv_back: {
                // Finishes the whole host activity rather than removing the fragment.
                requireActivity().finish();
                break;
            }
            case R.id.tv_base: {
                startActivity(new Intent(requireContext(), OnlyAboutActivity.class));
                break;
            }
            case R.id.tv_connect: {
                // Starting SplashActivity and then finishing the host leaves the splash screen in
                // this screen's place on the back stack.
                startActivity(new Intent(requireContext(), SplashActivity.class));
                requireActivity().finish();
                break;
            }

            case R.id.cl_function_one: {
                // The width 1125 and height 4941 go out as the "width" and "height" extras, next
                // to the image id under "src".
                openLongContent(1125, 4941, R.mipmap.ic_dialect_content);
                break;
            }
            case R.id.cl_function_two: {
                // This tile sends a title and body text instead of dimensions, so it goes to the
                // image-content screen.
                openImageContent(R.mipmap.ic_nba_title, R.string.nba_title, R.string.nba_content);
                break;
            }
            case R.id.cl_function_three: {
                openLongContent(1134, 5961, R.mipmap.ic_brain_twists_content);
                break;
            }

        }
    }

    /**
     * The extra keys "width", "height" and "src" must match what EveryDayLongActivity reads; all
     * three are ints.
     */
    public final void openLongContent(int width, int height, int src) {
        Intent intent = new Intent(requireContext(), EveryDayLongActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("src", src);
        startActivity(intent);
    }

    /**
     * Resolves both string ids to text here with getString, so the extras hold plain strings under
     * "title" and "text", while the image stays a resource id under "src".
     */
    public final void openImageContent(@DrawableRes int src, @StringRes int title, @StringRes int content) {
        Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
        intent.putExtra("src", src);
        intent.putExtra("title", getString(title));
        intent.putExtra("text", getString(content));
        startActivity(intent);
    }
}
