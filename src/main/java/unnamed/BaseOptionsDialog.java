/*
 * Subclasses supply a layout id and fill the inflated view in initView, which onViewCreated calls
 * once the view exists. show tags the fragment with the subclass's simple name.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The player's option dialogs: a layout, its set-up, and a show on a FragmentManager.
 */
public abstract class BaseOptionsDialog extends DialogFragment {

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void show(FragmentManager fm) {
        // Each subclass gets its own tag, so findFragmentByTag can find a dialog of a given kind
        // by its class name.
        show(fm, getClass().getSimpleName());
    }
}
