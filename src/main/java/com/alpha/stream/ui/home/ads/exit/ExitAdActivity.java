/*
 * Shows an exit ad. onCreate inflates activity_suggestion, binds nativeAdView and hands it to the
 * ExitAdManager singleton to fill. The bound click sets RESULT_OK and finishes, so an activity
 * that started this one for a result receives RESULT_OK.
 */
package com.alpha.stream.ui.home.ads.exit;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;

import unnamed.ExitAdManager;
import unnamed.StreamApplication;

/**
 * Shows the exit ad
 */

public class ExitAdActivity extends StreamApplication {
    @BindView(R.id.native_ad_view)
    FrameLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);

        ExitAdManager.getInstance().showNativeAd(nativeAdView);
    }

    @OnClick
    public void onClick(View view) {
        setResult(RESULT_OK);
        finish();
    }
}
