package com.torbedor.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the host app's fragment base: a loading view and a retry view laid over the page.
 */
public class FragmentBase extends Fragment {

    private View stateLoadingView;
    private View stateRetryView;

    /**
     * Lays the loading layout and a retry view over root. A root that has them already keeps them.
     */
    protected void initStateView(ViewGroup root, int loadingLayout) {
        if (stateLoadingView != null && stateLoadingView.getParent() == root) {
            return;
        }
        stateLoadingView = LayoutInflater.from(root.getContext()).inflate(loadingLayout, root, false);
        stateLoadingView.setClickable(true);
        TextView retry = new TextView(root.getContext());
        retry.setText("加载失败，点击重试");
        retry.setGravity(Gravity.CENTER);
        retry.setTextColor(Color.parseColor("#FF222222"));
        retry.setBackgroundColor(Color.WHITE);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateViewOnRetryClick();
            }
        });
        stateRetryView = retry;
        root.addView(stateLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(stateRetryView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showStateViewContent();
    }

    protected void showStateViewLoading() {
        setStateViews(View.VISIBLE, View.GONE);
    }

    protected void showStateViewContent() {
        setStateViews(View.GONE, View.GONE);
    }

    protected void showStateViewRetry() {
        setStateViews(View.GONE, View.VISIBLE);
    }

    /**
     * Called when the retry view is tapped: shows loading again.
     */
    public void stateViewOnRetryClick() {
        showStateViewLoading();
    }

    private void setStateViews(int loading, int retry) {
        if (stateLoadingView != null) {
            stateLoadingView.setVisibility(loading);
            stateRetryView.setVisibility(retry);
        }
    }
}
