/*
 * Runs SlotMachine without Android, playing 20-unit bets on one machine and checking each round's
 * score, payout, bonus and flag against its reels and lucky number. The loop stops once every
 * score has come up, a plain win has followed a bonus round, and the last round paid a bonus. The
 * test then checks that resetBetValues leaves the bonus flag alone and that resetBonus clears it.
 */
package com.dorrevio.slotmachine.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SlotMachineTest {
    /**
     * Plays until every score has come up, a win without bonus has followed a bonus and the last
     * round paid a bonus, checking each round against its reels.
     */
    @Test
    public void scoresAndPaysWhatTheReelsShow() {
        SlotMachine sm = new SlotMachine();
        while (sm.getLuckyNumber2() == 1) { // with 1 every win pays a bonus
            sm.initSlotMachine();
        }
        int lucky = sm.getLuckyNumber2();
        // The array is indexed by points and sized 11 so that index 10 fits; only indices 0, 3, 5
        // and 10 are used.
        boolean[] seen = new boolean[11];
        boolean plainWinAfterBonus = false;
        // The 50000-round cap ends the loop if the target cases never all come up; the assertion
        // after the loop then fails.
        for (int i = 0; i < 50000
                && !(seen[10] && seen[5] && seen[3] && seen[0] && plainWinAfterBonus && sm.getBonusFlag()); i++) {
            int wallet = sm.getPlayerWallet();
            boolean flag = sm.getBonusFlag();
            sm.doBet(20);
            int n1 = sm.getN1(), n2 = sm.getN2(), n3 = sm.getN3();
            for (int n : new int[] {n1, n2, n3}) {
                assertTrue(n >= 1 && n <= 7);
            }
            int points = n1 == n2 && n2 == n3 ? (n1 == 7 ? 10 : 5) : n1 == n2 || n1 == n3 || n2 == n3 ? 3 : 0;
            assertEquals(points, sm.getGameResult());
            seen[points] = true;
            if (points == 0) {
                assertEquals(wallet - 20, sm.getPlayerWallet());
                continue;
            }
            int win = 20 * points, bonus = 0;
            assertEquals(win, sm.getFinalBetValue());
            if (n1 >= lucky && n2 >= lucky && n3 >= lucky) {
                bonus = win * 5 / 100 + win;
            } else {
                // flag holds the previous round's bonus state, so this records a win without bonus
                // that directly follows a bonus round.
                plainWinAfterBonus |= flag;
            }
            assertEquals(wallet + win + bonus, sm.getPlayerWallet());
            assertEquals(bonus, sm.getBonusValue());
            // The flag shows whether the latest win paid a bonus. Losing rounds skip these checks.
            assertEquals(bonus > 0, sm.getBonusFlag());
        }
        assertTrue(seen[10] && seen[5] && seen[3] && seen[0] && plainWinAfterBonus && sm.getBonusFlag());

        sm.resetBetValues();
        assertEquals(0, sm.getBonusValue());
        assertEquals(0, sm.getFinalBetValue());
        assertTrue(sm.getBonusFlag());
        sm.resetBonus();
        assertFalse(sm.getBonusFlag());
    }
}
