package com.dorrevio.slotmachine.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SlotMachineTest {
    /** Plays until every score and the bonus have come up, checking each round against its reels. */
    @Test
    public void scoresAndPaysWhatTheReelsShow() {
        SlotMachine sm = new SlotMachine();
        int lucky = sm.getLuckyNumber2();
        boolean[] seen = new boolean[11];
        boolean bonusSeen = false;
        for (int i = 0; i < 50000 && !(seen[10] && seen[5] && seen[3] && seen[0] && bonusSeen); i++) {
            int wallet = sm.getPlayerWallet(), bonus = sm.getBonusValue();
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
            int win = 20 * points;
            assertEquals(win, sm.getFinalBetValue());
            if (n1 >= lucky && n2 >= lucky && n3 >= lucky) {
                bonusSeen = true;
                bonus = win * 5 / 100 + win;
                flag = true;
                wallet += bonus;
            }
            assertEquals(wallet + win, sm.getPlayerWallet());
            assertEquals(bonus, sm.getBonusValue());
            assertEquals(flag, sm.getBonusFlag());
        }
        assertTrue(seen[10] && seen[5] && seen[3] && seen[0] && bonusSeen);

        sm.resetBetValues();
        assertEquals(0, sm.getBonusValue());
        assertEquals(0, sm.getFinalBetValue());
        assertTrue(sm.getBonusFlag());
        sm.resetBonus();
        assertFalse(sm.getBonusFlag());
    }
}
