/*
 * Shows a full-screen, portrait, title-less splash layout for two seconds, then opens
 * ContainerActivity and closes itself. The RxJava timer's subscription is kept in mTimer so that
 * onDestroy can cancel it.
 */
package com.velronor.simitheme.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import com.velronor.simitheme.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class SplashActivity extends Activity {

    private Subscription mTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features such as the no-title request must be set before setContentView, which is
        // why these calls come first.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.act_splash);


        // Cancelled in onDestroy, so a splash left within the 2 seconds opens nothing.
        mTimer = Observable.timer(2, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // Runs when the single-tick timer completes. finish removes the splash
                        // from the back stack so Back does not return to it.
                        startActivity(ContainerActivity.newIntent(SplashActivity.this));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.unsubscribe();
    }
}
