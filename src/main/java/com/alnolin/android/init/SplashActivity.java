/*
 * Routes an app launch. onCreate loads preferences and, when a link URI is present, resolves it to
 * a target. It either diverts to a success screen or records the URI, then initializes the app,
 * logs a launch event and calls initNext. initNext picks the welcome slides on the first run and
 * the menu on later runs. initNext reads sharedPreferences and the message and link fields, so
 * onCreate must set them first. Location data is filled off the main thread after navigation has
 * been requested. A generic task class runs a background step between main-thread pre and post
 * callbacks.
 */
package com.alnolin.android.init;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.appevents.AppEventsLogger;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.RedirectHelper;
import com.alnolin.android.transaction.success.SuccessShopeepayActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SplashActivity extends ApiSupportedActivity {
    public final String FIRST_RUN = "com.alnolin.android.FIRSTRUN";
    public final String DB_SUCCESS = "com.alnolin.android.DBSUCCESS_V2";

    public SharedPreferences sharedPreferences = null;

    public String showMessage = null;
    public String showMessageLink = null;
    public String activityName = null;
    public String activityPassId = null;
    public String deepLinkUri = null;

    public Account account;


    /**
     * A missing FIRST_RUN key counts as a first run. The flag is cleared before the welcome slides
     * open, so later launches go to the menu. Message extras are forwarded only on the menu path,
     * with the same nesting as in WelcomeActivity, while the deep link is added on both paths.
     */
    private void initNext() {
        // Returns without navigating when the activity is already finishing.
        if (isFinishing()) return;

        DebugUtils.getInstance().v("initNext: SplashActivity");
        Intent i = null;
        if(sharedPreferences.getBoolean(FIRST_RUN, true)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(FIRST_RUN, false);
            editor.apply();

            i = new Intent(this, WelcomeActivity.class);
            i.putExtra("INDICATOR_EXTRA_FROM_SPLASH", true);
        }
        else{
            i = new Intent(this, MenuActivity.class);
            i.putExtra("INDICATOR_EXTRA_FROM_SPLASH", true);

            if (showMessage != null && !showMessage.isEmpty()){
                i.putExtra("INDICATOR_EXTRA_SHOW_MESSAGE", showMessage);

                if (showMessageLink != null && !showMessageLink.isEmpty()){
                    i.putExtra("INDICATOR_EXTRA_SHOW_MESSAGE_LINK", showMessageLink);
                }

                if (activityName != null && !activityName.isEmpty()){
                    i.putExtra("INDICATOR_EXTRA_ACTIVITY_NAME", activityName);

                    if (activityPassId != null && !activityPassId.isEmpty()){
                        i.putExtra("INDICATOR_EXTRA_ACTIVITY_PASS_ID", activityPassId);
                    }
                }
            }
        }

        if (deepLinkUri != null){
            i.putExtra("INDICATOR_EXTRA_DEEP_LINK_URI", deepLinkUri);
        }

        // CLEAR_TOP with NEW_TASK brings up an existing instance of the target with any activities
        // above it cleared, and finish then removes the splash.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public String getTag() {
        return "SplashActivity";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugUtils.getInstance().v(getTag(), "onCreate: SplashActivity");

        // Must be set before initNext runs, because initNext reads FIRST_RUN from it.
        this.sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        this.account = getDbHelper().getLoggedinAccount();

        Uri uri = getIntent().getData();
        if (uri != null){
            // The helper turns the URI into a target activity name, and only the value home is
            // handled specially below.
            String targetActivity = new RedirectHelper(this).setUri(uri).fromDeepLink(true).getTargetActivity();

            // cek redirect dari addons shopeepay
            BaseActivity currentActivity = AppUtils.getInstance().getCurrentActivity();
            // When the link targets home and the current activity is the success screen, this
            // shows loading there, opens the success screen and finishes, skipping app init, event
            // logging and initNext. Any other non-null target keeps the URI string for initNext,
            // and in every other case nothing is stored.
            if (  targetActivity != null && targetActivity.equalsIgnoreCase("home")
                    && currentActivity != null && currentActivity.getClass().getSimpleName().equalsIgnoreCase("SuccessShopeepayActivity")){
                currentActivity.showLoading();
                startActivity(new Intent(this, SuccessShopeepayActivity.class));
                finish();
                return;
            } else if (targetActivity != null && !targetActivity.equalsIgnoreCase("home")) {
                // jangan simpan link untuk redirect jika targetnya home
                deepLinkUri = uri.toString();
            }
        }

        // App init and the launch event both happen before navigation is requested.
        AppUtils.getInstance().initApp(this);
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("welcome");

        initNext();

        // Location data is filled on a separate single-thread executor after initNext has already
        // started the next screen, so navigation does not wait for it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler uiHandler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                getDbHelper().fillLocationData(act());
            }
        });
    }

    public class DatabaseWorkerTask extends AsyncTaskExecutorService<Void, Void, Void> {
        public final WeakReference<SplashActivity> activityWeakReference;

        public DatabaseWorkerTask(SplashActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public Void doInBackground(Void input) {
            SplashActivity activity = activityWeakReference.get();
            activity.getDbHelper().fillLocationData(activity);
            return input;
        }

        @Override
        public void onPostExecute(Void result) {
            SplashActivity activity = activityWeakReference.get();
            SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(DB_SUCCESS, true);
            editor.apply();
        }
    }


    // pengganti AsyncTask: doInBackground jalan di thread daemon sendiri, hasilnya dikirim ke main thread
    public abstract class AsyncTaskExecutorService<Params, Progress, Result> {
        /**
         * Worker threads are marked daemon so a pending background step does not keep the process
         * from exiting.
         */
        public ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setDaemon(true);
                return thread;
            }
        });

        public Handler handler;

        public void execute() {
            execute(null);
        }

        public ExecutorService getExecutor() {
            return executor;
        }

        public Handler getHandler() {
            if (handler == null) {
                synchronized (AsyncTaskExecutorService.class) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
            return handler;
        }

        /**
         * Reports cancelled once the executor is absent or has been shut down, for example after
         * shutDown.
         */
        public boolean isCancelled() {
            return executor == null || executor.isTerminated() || executor.isShutdown();
        }

        public void onPreExecute() {}

        public abstract Result doInBackground(Params params);

        public abstract void onPostExecute(Result result);

        public void onProgressUpdate(Progress progress) {}

        /**
         * Posts to the main looper, so doInBackground can call this from the worker thread while
         * onProgressUpdate still runs on the main thread.
         */
        public void publishProgress(Progress progress) {
            getHandler().post(() -> onProgressUpdate(progress));
        }

        /**
         * shutdownNow interrupts a running doInBackground and drops any queued one, after which
         * isCancelled reports true.
         */
        public void shutDown() {
            if (executor != null) {
                executor.shutdownNow();
            }
        }

        /**
         * onPreExecute runs first on the main thread, then doInBackground runs on the worker, then
         * onPostExecute gets the result back on the main thread. Because the first step is posted,
         * execute returns before onPreExecute runs.
         */
        public void execute(Params params) {
            getHandler().post(() -> {
                onPreExecute();

                executor.execute(() -> {
                    final Result result = doInBackground(params);

                    getHandler().post(() -> {
                        onPostExecute(result);
                    });
                });
            });
        }
    }
}
