package com.dorrevio.slotmachine.models;

import java.util.Random;

public class SlotMachine {
    /**
     * luckyNumber stays 7: it is both the reel range and the top value that scores 10.
     */
    private int luckyNumber, n1, n2, n3, playerWallet, bonusValue, finalBetValue, gameResult, luckyNumber2;
    private boolean bonusFlag;
    private Random rd;

    public void initSlotMachine() {
        rd = new Random();
        playerWallet = 1000;
        finalBetValue = 0;
        gameResult = 0;
        n1 = n2 = n3 = 0;
        bonusFlag = false;
        bonusValue = 0;
        luckyNumber = 7;
        // The second lucky number falls in 1 to 4.
        luckyNumber2 = rd.nextInt(4) + 1;
    }

    public SlotMachine() {
        initSlotMachine();
    }

    /*** GETTERS ***/
    public int getPlayerWallet() {
        return playerWallet;
    }

    public int getGameResult() {
        return gameResult;
    }

    public int getN1() {
        return n1;
    }

    public int getN2() {
        return n2;
    }

    public int getN3() {
        return n3;
    }

    public int getLuckyNumber2() {
        return luckyNumber2;
    }

    public boolean getBonusFlag() {
        return bonusFlag;
    }

    public int getBonusValue() {
        return bonusValue;
    }

    public int getFinalBetValue() {
        return finalBetValue;
    }

    public void resetBonus() {
        /*** once the game has lost, or a win has no bonus, reset the bonus values ***/
        bonusFlag = false;
        bonusValue = 0;
    }

    public void resetBetValues() {
        // Leaves bonusFlag as is; resetBonus clears it.
        bonusValue = 0;
        finalBetValue = 0;
    }

    private void doBonus(int bValue) {
        resetBonus(); // a win without bonus keeps none from an earlier win
        // The bonus applies only when all three reels are at or above the second lucky number.
        if (n1 >= luckyNumber2 && n2 >= luckyNumber2 && n3 >= luckyNumber2) {
            // Integer math on the already credited win: 300 gives 15 + 300 = 315 more in the
            // wallet.
            bonusValue = (bValue * 5 / 100) + bValue;
            playerWallet += bonusValue;
            bonusFlag = true;
        }
    }

    public void doBet(int betValue) {
        /*** do the bet, fetching results on NX values ***/

        int gamePoints = 0;

        /*** initialization of n1, n2 and n3 ***/
        n1 = rd.nextInt(luckyNumber) + 1;
        n2 = rd.nextInt(luckyNumber) + 1;
        n3 = rd.nextInt(luckyNumber) + 1;

        /***** checking game points *****/
        if (n1 == n2 && n1 == n3 && n1 == luckyNumber) {
            gamePoints = 10;
        } else if (n1 == n2 && n1 == n3) {
            gamePoints = 5;
        } else if (n1 == n2 || n1 == n3 || n2 == n3) {
            gamePoints = 3;
        }

        switch (gamePoints) {
            case 10: // lucky number aligned
            case 5: // same value on the row
            case 3: // same value on any sequence
                gameResult = gamePoints;

                // Example: a bet of 50 on a plain triple scores 5 and credits 250.
                finalBetValue = (betValue * gamePoints);
                playerWallet += finalBetValue; // adding to the user wallet
                doBonus(finalBetValue); // adding bonus (if it is the case)
                break;
            default: // no match
                gameResult = 0;
                playerWallet -= betValue;
        }
    }
}
