/*
 * Robolectric tests drive the main slot-machine screen through view clicks and seek-bar changes,
 * then check the text and colours it shows. Before each test, launch builds a fresh activity from
 * the package's launch intent, so no state carries over between tests. The helpers read TextViews
 * by id and parse numbers from them. The reels are random and not fixed by the tests, so
 * placeBetScoresTheShownReels works out the expected score and payout from whatever reels appear.
 */
package com.dorrevio.slotmachine.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrevio.slotmachine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER entry. */
    @Before
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException unless the launcher activity is MainActivity or a
        // subclass of it. setup runs the activity through create, start and resume before the
        // screen is read.
        activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(MainActivity.class), launcher).setup().get();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    SeekBar seekBar() {
        return activity.findViewById(R.id.sb_user_bet);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    int wallet() {
        // substring(1) drops the leading "$", so "$950" gives 950.
        return Integer.parseInt(text(R.id.tv_wallet_value).substring(1));
    }

    int reel(int id) {
        return Integer.parseInt(text(id));
    }

    /** The screen of a new game: what onCreate and newGame both show. */
    void assertNewGame() {
        for (int id : new int[] {R.id.tv_slot_n1, R.id.tv_slot_n2, R.id.tv_slot_n3,
                R.id.tv_bet_original_value, R.id.tv_bonus_value, R.id.tv_bet_final_value}) {
            assertEquals("0", text(id));
        }
        assertEquals("$1000", text(R.id.tv_wallet_value));
        assertEquals("$0", text(R.id.tv_user_bet_value));
        assertEquals(1000, seekBar().getMax());
        // The lucky number is random, so only its range of 1 to 4 is checked.
        int lucky = reel(R.id.tv_luckyn2_value);
        assertTrue(lucky >= 1 && lucky <= 4);
        assertEquals(activity.getString(R.string.ma_def_outMsg), text(R.id.tv_game_messages));
    }

    @Test
    public void launchShowsStartValues() {
        assertNewGame();
    }

    @Test
    public void seekBarSetsBet() {
        seekBar().setProgress(250);
        assertEquals("$250", text(R.id.tv_user_bet_value));
        // A progress of 5000 is above the max of 1000, and SeekBar clamps it to the max, so the
        // shown bet is $1000.
        seekBar().setProgress(5000);
        assertEquals("$1000", text(R.id.tv_user_bet_value));
    }

    @Test
    public void placeBetScoresTheShownReels() {
        int lucky = reel(R.id.tv_luckyn2_value);
        seekBar().setProgress(50);
        click(R.id.btn_place_bet);
        int n1 = reel(R.id.tv_slot_n1), n2 = reel(R.id.tv_slot_n2), n3 = reel(R.id.tv_slot_n3);
        // Three 7s score 10, three of any other number score 5, any pair scores 3, and anything
        // else scores 0; for example, reels 4, 4, 2 score 3.
        int points = n1 == n2 && n2 == n3 ? (n1 == 7 ? 10 : 5) : n1 == n2 || n1 == n3 || n2 == n3 ? 3 : 0;
        TextView message = activity.findViewById(R.id.tv_game_messages);
        assertEquals("50", text(R.id.tv_bet_original_value));
        assertEquals("$0", text(R.id.tv_user_bet_value));
        // On a loss only the bet leaves the wallet. On a win the bet stays and the win plus any
        // bonus is added.
        if (points == 0) {
            assertEquals(950, wallet());
            assertEquals(activity.getString(R.string.ma_lost_bet), message.getText().toString());
            assertEquals(Color.RED, message.getCurrentTextColor());
            assertEquals("0", text(R.id.tv_bonus_value));
            assertEquals("0", text(R.id.tv_bet_final_value));
        } else {
            int win = 50 * points;
            // A bonus needs every reel at or above the lucky number. It is win plus 5% of win with
            // integer division; for example, win 150 gives 150*5/100+150 = 157, so the wallet
            // becomes 1000+150+157 = 1307.
            boolean bonus = n1 >= lucky && n2 >= lucky && n3 >= lucky;
            int bonusValue = bonus ? win * 5 / 100 + win : 0;
            assertEquals(1000 + win + bonusValue, wallet());
            assertEquals(Integer.toString(win), text(R.id.tv_bet_final_value));
            assertEquals(Integer.toString(bonusValue), text(R.id.tv_bonus_value));
            String score = activity.getString(points == 10 ? R.string.ma_10x_score
                    : points == 5 ? R.string.ma_5x_score : R.string.ma_3x_score);
            assertEquals(bonus ? score + activity.getString(R.string.ma_bonus_message) : score,
                    message.getText().toString());
            assertEquals(Color.BLACK, message.getCurrentTextColor());
        }
        // The seek bar's max follows the wallet after each bet.
        assertEquals(wallet(), seekBar().getMax());
    }

    @Test
    public void zeroBetPromptsAndEmptyWalletEndsTheGame() {
        click(R.id.btn_place_bet);
        assertEquals(activity.getString(R.string.ma_need_bet_msg), text(R.id.tv_game_messages));
        assertEquals("$1000", text(R.id.tv_wallet_value));
        assertEquals("0", text(R.id.tv_slot_n1));
        // Each round bets the whole wallet. The 200-round cap stops the loop if wins keep the
        // wallet above zero.
        for (int i = 0; i < 200 && wallet() > 0; i++) {
            seekBar().setProgress(seekBar().getMax());
            click(R.id.btn_place_bet);
        }
        assertEquals("$0", text(R.id.tv_wallet_value));
        // Once the wallet is $0, betting shows the game-over message and leaves the wallet
        // unchanged.
        click(R.id.btn_place_bet);
        assertEquals(activity.getString(R.string.ma_game_over), text(R.id.tv_game_messages));
        assertEquals("$0", text(R.id.tv_wallet_value));
    }

    @Test
    public void newGameRestoresTheWallet() {
        seekBar().setProgress(1000);
        click(R.id.btn_place_bet);
        click(R.id.btn_new_game);
        assertNewGame();
        // A lost final bet could have left the message red, so the new game must turn it back to
        // black.
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.tv_game_messages)).getCurrentTextColor());
    }

    @Test
    public void helpOpensTheRules() {
        click(R.id.btn_help);
        // The shadow records the started intent instead of launching it, so the test builds
        // HelpWindow from that intent itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpWindow.class.getName(), started.getComponent().getClassName());
        HelpWindow help = Robolectric.buildActivity(HelpWindow.class, started).setup().get();
        String rules = help.getString(R.string.help_rules);
        assertTrue(rules.contains("Three 7s pay 10 times the bet"));
        ArrayList<View> shown = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the rules string, and exactly
        // one view must show them.
        help.getWindow().getDecorView().findViewsWithText(shown, rules, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }
}
