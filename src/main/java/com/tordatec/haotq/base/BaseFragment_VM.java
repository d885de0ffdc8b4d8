/*
 * Base fragment that fixes the setup order. onCreateView stores the host activity as the context
 * and inflates the subclass's layout into mRootView. It then calls the abstract hooks in a set
 * sequence, from creating the view model through attaching observers and requesting data, ending
 * with updateViews(false). The toolbar and loading helpers depend on that stored root view and on
 * the host being an AppCompatActivity.
 */
package com.tordatec.haotq.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.tordatec.haotq.R;

public abstract class BaseFragment_VM extends Fragment {
    public View mRootView;
    public Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mRootView = inflater.inflate(attachLayoutRes(), container, false);
        // The view model is created before any hook that observes it or asks it for data.
        createrViewModel();
        initConfigs();
        initViews();
        initListeners();
        observeLivaData_VM();
        getDatas();
        getData_VM();
        updateViews(false);
        return mRootView;
    }

    public abstract int attachLayoutRes();

    public abstract void createrViewModel();

    public abstract void initConfigs();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void observeLivaData_VM();

    public abstract void getDatas();

    public abstract void getData_VM();

    public abstract void updateViews(boolean isRefresh);

    /**
     * The casts throw ClassCastException unless the host activity is an AppCompatActivity.
     */
    public void initToolBar(Toolbar toolbar, boolean homeAsUp, String title) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUp);
        toolbar.setTitle(title);
    }

    public void showLoading() {
        // The layout from attachLayoutRes must contain a view with id pb_loading, and this works
        // only after onCreateView has set mRootView.
        mRootView.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mRootView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
    }

    public void finishRefresh() {
        Toast.makeText(mContext, "刷新完成", Toast.LENGTH_SHORT).show();
    }
}
