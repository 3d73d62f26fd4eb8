package com.quaronia.finevideo.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A page with the view binding VB that the subclass creates and a view model VM made from the
 * subclass's type argument. Once the view is created it runs initView, then initData; the first
 * time the page is shown to the user (resumed and not hidden) it runs onFirstUserVisible. (Java, so
 * that Kotlin pages may read the binding and view model either as properties or by their getters.)
 */
public abstract class BaseVBFragment<VB extends ViewBinding, VM extends ViewModel> extends Fragment {

    private VB binding;
    private VM viewModel;
    private boolean userVisibleOnce;
    private Bundle savedState;

    @NonNull
    protected abstract VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        savedState = savedInstanceState;
        initImmersionBar();
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisibleOnce && !isHidden()) onUserVisible();
        checkFirstUserVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && userVisibleOnce) onUserVisible();
        if (!hidden && isResumed()) checkFirstUserVisible();
    }

    private void checkFirstUserVisible() {
        if (userVisibleOnce || isHidden()) return;
        userVisibleOnce = true;
        onFirstUserVisible(savedState);
    }

    /** Runs each time the page is shown to the user again, after the first time. */
    protected void onUserVisible() {
    }

    /** Sets the status bar for the page, once its view is created. */
    protected void initImmersionBar() {
    }

    /** Whether the page handled the back key (the page's host asks it). */
    public boolean onBackPressed() {
        return false;
    }

    /** Whether the page is still attached to its activity, with its view. */
    public boolean isFragmentAlive() {
        return isAdded() && !isDetached() && getView() != null;
    }

    /** Runs once, the first time the page is shown to the user. */
    protected void onFirstUserVisible(@Nullable Bundle savedInstanceState) {
    }

    /** The activity that hosts the page, or null while it is not attached. */
    @Nullable
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** The binding, from onCreateView on. */
    public VB getBinding() {
        return binding;
    }

    /** The page's view model, made on first use. */
    @SuppressWarnings("unchecked")
    public VM getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get((Class<VM>) typeArgument(1));
        }
        return viewModel;
    }

    /** The view model of the hosting activity, shared by its pages. */
    public <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> type) {
        return new ViewModelProvider(requireActivity()).get(type);
    }

    /** Shows message in a short toast. */
    protected void showToast(@NonNull String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    /** A type argument given to BaseVBFragment by the nearest subclass that gives them. */
    private Type typeArgument(int index) {
        Class<?> type = getClass();
        while (true) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseVBFragment.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[index];
            }
            type = type.getSuperclass();
        }
    }
}
