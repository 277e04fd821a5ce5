package com.belretro.pjl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.ShopApiServer;

/** Starts the shop API stand-in where the setting points, and drives screens as a user would. */
public final class TestSupport {
    private static ShopApiServer server;
    private static Object application;

    static {
        // An answer that the network threads bring after its test has ended is dropped, not run in the next test's looper:
        // each observeOn(mainThread()) keeps the application of the test that made it.
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> new Scheduler() {
            private final Object test = RuntimeEnvironment.getApplication();

            @Override
            public Worker createWorker() {
                Worker worker = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(() -> {
                            if (RuntimeEnvironment.getApplication() == test) {
                                run.run();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    private TestSupport() {
    }

    /**
     * The stand-in server on the port of the shop.api.url setting, started once. Each test (a new application) starts
     * as a fresh install: the server holds its seed records again and no user is logged in.
     */
    public static synchronized ShopApiServer server() {
        if (application != org.robolectric.RuntimeEnvironment.getApplication()) {
            com.belretro.pjl.session.UserRepository.getInstance().clearUser();
            if (server != null) {
                server.reset();
            }
        }
        application = org.robolectric.RuntimeEnvironment.getApplication();
        if (server == null) {
            try {
                server = new ShopApiServer(URI.create(System.getProperty("shop.api.url")).getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
        }
        return server;
    }

    /** Runs the main looper, letting the network threads answer, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean met;
            try {
                met = condition.getAsBoolean();
            } catch (java.util.ConcurrentModificationException e) { // the stand-in changed a list while it was read
                met = false;
            }
            if (met) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Does the WeChat app's part, which can't be had here: sends its answer through the SDK's own message channel to the
     * app's callback screen (wxapi.*), and runs the screen that this starts.
     */
    public static void answerAsWechat(BaseResp answer, Class<? extends Activity> callback) {
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = callback.getName();
        args.bundle = extras;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Robolectric.buildActivity(callback, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for MainActivity's delayed start: its tabs react to clicks 500 ms after it starts. */
    public static void waitForTabs(Activity main) {
        waitUntil(() -> ((androidx.viewpager.widget.ViewPager) main.findViewById(com.belretro.binding.R.id.view_pager))
                .getOffscreenPageLimit() > 1);
    }

    /** The shown dialog whose texts contain the given one, waiting for it. */
    public static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        StringBuilder shown = new StringBuilder();
        try {
            waitUntil(() -> {
                shown.setLength(0);
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    String texts = texts(dialog.getWindow().getDecorView());
                    shown.append(dialog.isShowing()).append(": ").append(texts).append('\n');
                    if (dialog.isShowing() && texts.contains(text)) {
                        found[0] = dialog;
                    }
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no dialog with " + text + " among\n" + shown);
        }
        return found[0];
    }

    /** The first shown TextView under root whose text is exactly the given one, else null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's texts and saves it as target/screens/NAME.png (real pixels under native graphics). */
    public static String show(View root, String name) {
        android.util.DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String texts = texts(root);
        System.out.println("== " + name + " ==\n" + texts);
        return texts;
    }
}
