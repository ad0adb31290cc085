/*
 * Drives the app under Robolectric and reads back, from tagged log lines, what reached the game's
 * scripts, Facebook events, billing and the ad code. The helpers launch the activity, accept the
 * privacy dialog and filter ShadowLog by tag and level. Each test then follows one player path.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each job run as the player starts it: Android launches AppActivity from the manifest, and the
 * game's scripts call the public static methods.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so onCreate and its privacy
     * check have run on return.
     */
    private static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void accept(AlertDialog privacyDialog) {
        privacyDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted to the main thread, so the game's
        // start has finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A first launch whose privacy dialog the player accepts. */
    private static AppActivity startGame() {
        AppActivity activity = launch();
        accept(ShadowAlertDialog.getLatestAlertDialog());
        return activity;
    }

    /**
     * Keeps only messages at exactly the given level; for example, logs(tag, Log.INFO) skips the
     * DEBUG and ERROR lines of that tag.
     */
    private static List<String> logs(String tag, int type) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.type == type) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    /** What the game's scripts were sent. */
    private static List<String> gameCalls() {
        return logs("CocosJavascriptJavaBridge", Log.INFO);
    }

    private static List<String> events() {
        return logs("AppEventsLogger", Log.INFO);
    }

    /**
     * Counts DEBUG lines under FISH_AdMob that equal AdMobRewardedVideo, taken here as one entry
     * into the game.
     */
    private static int gameEntries() {
        return Collections.frequency(logs("FISH_AdMob", Log.DEBUG), "AdMobRewardedVideo");
    }

    @Test
    public void privacyGateHoldsTheGameUntilAcceptedOnce() {
        // A fresh launch must stop at the dialog, with no game entry and no payment log yet.
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, gameEntries());
        assertTrue(logs("FISH_pay", Log.INFO).isEmpty());

        accept(dialog);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("PlayerPrefs", Context.MODE_PRIVATE)
                .getBoolean("PrivacyAcceptedKey", false));
        assertEquals(1, gameEntries());

        // The stored acceptance is expected to skip the dialog, so the latest dialog is still the
        // first one, and the game is entered again, which makes the count 2.
        launch();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, gameEntries());
    }

    @Test
    public void rewardedAdGivesTheGameOneAndLogsAnImpression() {
        // The ad loads and plays through, so the game is told "1" and exactly one impression event
        // is expected.
        startGame();
        AppActivity.playAd();
        assertTrue(gameCalls().contains("gameOnPlayAdComplete(\"1\")"));
        assertEquals(List.of("logEvent AdImpression"), events());
    }

    @Test
    public void rewardedAdThatCannotShowGivesTheGameTwo() {
        // A finishing activity makes showing fail and an empty ad unit makes loading fail; each is
        // expected to tell the game "2" and log no impression.
        startGame().finish();
        AppActivity.playAd();
        new AdRewardGame(AppActivity.app, "").showAd();
        assertEquals(2, Collections.frequency(gameCalls(), "gameOnPlayAdComplete(\"2\")"));
        assertFalse(gameCalls().contains("gameOnPlayAdComplete(\"1\")"));
        assertTrue(events().isEmpty());
    }

    @Test
    public void purchasesReachTheGameAndAreRestoredOnTheNextStart() {
        // The product is offered before start at 4,990,000 micros, which the purchase event must
        // show as 4.99 USD.
        BillingClient.offer("gem_499", 4990000L, "USD");
        startGame();

        // An unknown id is expected to fail before billing, with a toast and no launchBillingFlow
        // line.
        AppActivity.pay("gem_missing", "player-1");
        assertEquals("error,product not found!", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("BillingClient", Log.INFO).isEmpty());

        // Flows are unpaid by default, so the flow is logged but the game hears nothing.
        AppActivity.pay("gem_499", "player-1");
        assertEquals(List.of("launchBillingFlow gem_499 for account player-1"), logs("BillingClient", Log.INFO));
        assertTrue(gameCalls().isEmpty());

        // Only the next flow is paid; the game must then get the product and a UUID token.
        BillingClient.setNextFlowPaid(true);
        AppActivity.pay("gem_499", "player-1");
        assertEquals(1, gameCalls().size());
        String paid = gameCalls().get(0);
        assertTrue(paid, paid.matches("gameOnPayCallBack\\(\"gem_499\",\"[-0-9a-f]+\"\\)"));
        assertEquals(List.of("logPurchase 4.99 USD"), events());

        // The next launch finds the owned purchase, and the same callback is expected a second
        // time.
        launch();
        assertEquals(List.of(paid, paid), gameCalls());
    }

    @Test
    public void shareOpensTheLinkWithItsHashtag() {
        startGame();
        // The share is expected to open Facebook's web share page, so the link and hashtag come
        // back as its u and hashtag query parameters.
        FbUtil.shareUrl("https://game.example/invite", "#loop");
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        Uri page = share.getData();
        assertEquals("https://game.example/invite", page.getQueryParameter("u"));
        assertEquals("#loop", page.getQueryParameter("hashtag"));
    }

    @Test
    public void purchaseEventWithABadPriceOrCurrencyIsNotSent() {
        startGame();
        // A comma decimal and DOLLAR, which is no ISO 4217 code, must each give one error log and
        // no event.
        FbUtil.logPayOk("4,99", "USD");
        FbUtil.logPayOk("4.99", "DOLLAR");
        assertTrue(events().isEmpty());
        assertEquals(2, logs("syou_facebook", Log.ERROR).size());
    }
}
