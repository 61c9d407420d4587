/*
 * Shared Robolectric base for the ad tests. Before each test it starts an AdServer and points the
 * library at it through the redenvelope.adHost system property. It also resets the library's
 * statics and opens an AppCompatActivity. Tests shape the served config with serveIds, serve and
 * serveCache, then call init. They observe the library through recorder proxies that log into
 * calls, and through the server's events. settle is the only synchronisation: it idles the main
 * looper and polls the HTTP client until both are quiet.
 */
package com.pelvonia.ad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.pelvonia.ad.cache.c.ChapingCacheManager;
import com.pelvonia.ad.cache.d.DatuCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.reward.cache.TierRewardVideoCache;
import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.network.HttpService;
import stubs.server.AdServer;

/**
 * Starts the ad server stand-in and points the library at it, clears the library's static state
 * (it outlives a test in Robolectric's sandbox) and opens an AppCompatActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class AdTestBase {
    protected AdServer server;
    private String adHost;
    protected AppCompatActivity activity;
    /** Listener calls seen by recorder(), as "name[args]". */
    protected final List<String> calls = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = AdServer.start();
        // setProperty returns the previous value, which is kept in adHost so stopServer can
        // restore it.
        adHost = System.setProperty("redenvelope.adHost", server.url());
        AdHelper.application = null;
        // These flags, config fields and cache instances are cleared before init. Each test must
        // call init again for AdConfig.adConfig to be set.
        AdHelper.gdtInited = AdHelper.ksInited = AdHelper.ttInited = false;
        AdConfig.adConfig = null;
        AdConfig.showNumConfig = null;
        AdConfig.requesting = false;
        AdConfig.appIdCache.clear();
        TierRewardVideoCache.instance = null;
        ChapingCacheManager.instance = null;
        DatuCacheManager.instance = null;
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompatActivity needs an AppCompat theme when it
        // builds its views.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
    }

    @After
    public void stopServer() throws Exception {
        // Settling first means no HTTP call is still running against the server when it stops.
        settle();
        server.stop();
        System.setProperty("redenvelope.adHost", adHost);
    }

    /** AmJyManager.init() as App calls it, until the config has come back. */
    protected void init() throws InterruptedException {
        AmJyManager.init();
        settle();
        assertTrue(AdConfig.adConfig != null);
    }

    /** Runs the main looper until no HTTP call is left and nothing is due on it. */
    protected static void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // A 10-second wall-clock limit, so a job that never ends fails the test instead of hanging
        // it.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs every task due now, including callbacks that HTTP threads have posted
            // since the last pass.
            main.idle();
            // A null instance means no client exists yet, which counts as idle.
            boolean httpIdle = HttpService.instance == null
                    || HttpService.instance.client.dispatcher().runningCallsCount()
                    + HttpService.instance.client.dispatcher().queuedCallsCount() == 0;
            // Both checks must pass in the same round. A finishing HTTP call may post to the
            // looper, and a looper task may enqueue a new call.
            if (httpIdle && main.isIdle()) {
                return;
            }
            assertTrue("still busy after 10 s", System.currentTimeMillis() < end);
            // The sleep gives the background HTTP threads time to progress between polls.
            Thread.sleep(20);
        }
    }

    /** A container in the activity's content view, as the screens give one. */
    protected FrameLayout container() {
        FrameLayout container = new FrameLayout(activity);
        // A generated id gives the container a unique id; SplashManager takes that id as a
        // separate argument.
        container.setId(View.generateViewId());
        // setContentView replaces any earlier container, so the newest one is the only one on
        // screen.
        activity.setContentView(container);
        return container;
    }

    /** Serves the ad position's platform with these ad ids. */
    protected void serveIds(String position, String... ids) {
        JsonArray array = new JsonArray();
        Arrays.stream(ids).forEach(array::add);
        // Only the first platform entry of the position changes. Its adId is replaced by a JSON
        // array of the given ids, so serveIds("datu", "") serves [""].
        server.adInfo.getAsJsonObject(position).getAsJsonArray("platform").get(0).getAsJsonObject().add("adId", array);
    }

    /** Serves the ad position's platform under this name with these ad ids. */
    protected void serve(String position, String name, String... ids) {
        // The name is set first, and then the ids are replaced.
        server.adInfo.getAsJsonObject(position).getAsJsonArray("platform").get(0).getAsJsonObject().addProperty("name", name);
        serveIds(position, ids);
    }

    protected void serveCache(String json) {
        // Replaces the whole cache object; tests call this before init.
        server.adInfo.add("cache", JsonParser.parseString(json));
    }

    /** A listener of the given interface that records each call into calls. */
    protected <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // equals, hashCode and toString are answered here so they are never recorded, and the
            // proxy still behaves in maps and log output.
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return type.getSimpleName();
            }
            // Arguments "gdt" and "0" are recorded as adInfo[gdt, 0]; a call with no arguments is
            // recorded as its bare name.
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            // Null is returned for every method, which suits listener methods that return void.
            return null;
        }));
    }

    /** Ad events of this action posted to the ad server for this ad id. */
    protected long events(String action, String adId) {
        // Events that lack either field are skipped, and both fields are compared as strings.
        return server.events.stream().filter(e -> e.has("ad_action") && e.has("ad_id")
                && e.get("ad_action").getAsString().equals(action) && e.get("ad_id").getAsString().equals(adId)).count();
    }
}
