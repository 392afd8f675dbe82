package com.dorrevio.slotmachine.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrevio.slotmachine.R;
import com.dorrevio.slotmachine.models.SlotMachine;

public class MainActivity extends AppCompatActivity {
    TextView slot1, slot2, slot3, wallet, bet, luckyn2, origBet, bonus, updBet, outMessage;
    SeekBar seekBar;
    int progress = 0;
    String outMsg;
    SlotMachine sm = new SlotMachine();

    /**
     * Only mirrors the seek bar into the bet label as "$" plus the value; placeBetClicked later
     * reads that label back.
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            /*** AUTO MATICALLY CALLED, EVERY TIME IS ADJUSTED THE BET VALUE ON SEEK BAR ***/
            bet.setText("$" + Integer.toString(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /* ON CREATE METHOD */

        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookups below return null.
        setContentView(R.layout.activity_main);

        /*** MAPPING THE VIEWS ***/
        slot1 = findViewById(R.id.tv_slot_n1);
        slot2 = findViewById(R.id.tv_slot_n2);
        slot3 = findViewById(R.id.tv_slot_n3);
        wallet = findViewById(R.id.tv_wallet_value);
        seekBar = findViewById(R.id.sb_user_bet);
        bet = findViewById(R.id.tv_user_bet_value);
        luckyn2 = findViewById(R.id.tv_luckyn2_value);
        origBet = findViewById(R.id.tv_bet_original_value);
        bonus = findViewById(R.id.tv_bonus_value);
        updBet = findViewById(R.id.tv_bet_final_value);
        outMessage = findViewById(R.id.tv_game_messages);

        /*** DEFAULT VALUES ***/
        wallet.setText(Integer.toString(sm.getPlayerWallet())); // PLAYER WALLET
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener); // SETTING THE LISTENER

        progress = seekBar.getProgress(); // GETTING DEFAULT USER BET VALUE
        seekBar.setProgress(progress);

        luckyn2.setText(Integer.toString(sm.getLuckyNumber2())); // LUCKY NUMBER (2 nd level)

        outMsg = getString(R.string.ma_def_outMsg);  // DEFAULT MESSAGE FOR GAME

        updateUI(); // UPDATE ALL UI OBJECTS
    }

    private void updateUI() {
        /* UPDATE UI OBJECTS */
        slot1.setText(Integer.toString(sm.getN1())); //slot 1
        slot2.setText(Integer.toString(sm.getN2())); //slot 2
        slot3.setText(Integer.toString(sm.getN3())); //slot 3
        bet.setText("$0"); // bet
        wallet.setText("$" + Integer.toString(sm.getPlayerWallet())); // player money
        // The maximum is set before the progress so the bet can never be larger than the wallet.
        seekBar.setMax(sm.getPlayerWallet()); // SEEKBAR LIMITED BY PLAYER WALLET VALUE
        seekBar.setProgress(progress); // SEEK BAR VALUE
        outMessage.setText(outMsg); // messages

        bonus.setText(Integer.toString(sm.getBonusValue())); // VALUE OF BONUS
        updBet.setText(Integer.toString(sm.getFinalBetValue())); // VALUE OF BET, IF BONUS EXISTS, INCLUDE BONUS VALUE
    }

    /**
     * Appends the bonus text only when the model's bonus flag is up; otherwise outMsg keeps its
     * current value.
     */
    public void addBonusToOutMsg(String msg) {
        /*** checking if bonus is flag is up, if user wins a bonus ***/
        if (sm.getBonusFlag()) {
            outMsg = msg + getString(R.string.ma_bonus_message);
        }
    }

    /**
     * Takes a View so it fits the layout click handler signature. A zero wallet ends the game and
     * a zero bet only shows a prompt; neither calls the model.
     */
    public void placeBetClicked(View view) {
        /*** button place bet (initial) has been clicked ***/
        outMessage.setTextColor(Color.BLACK); // setting the color to default
        if (sm.getPlayerWallet() > 0) { // there is money in USER WALLET
            //calculating the value of the bet
            String betTemp = bet.getText().toString().replaceAll("[^0-9.]", "");
            int betU = Integer.parseInt(betTemp);
            if (betU > 0) { // user bets more than $0.00

                origBet.setText(Integer.toString(betU)); // setting the text view (original bet)
                sm.doBet(betU); // call to slotMachine model and do the bet

                // The cases match the points set by SlotMachine.doBet: 10, 5 or 3 on a win, 0 on a
                // loss.
                switch (sm.getGameResult()) { // interpreting the game result (n1,n2,n3)
                    case 10: //lucky number aligned
                        // outMsg is assigned first, so it holds the score text even when no bonus
                        // is appended.
                        addBonusToOutMsg(outMsg = getString(R.string.ma_10x_score));
                        break;
                    case 5: //same value on the row
                        addBonusToOutMsg(outMsg = getString(R.string.ma_5x_score));
                        break;
                    case 3: //same value on any sequence
                        addBonusToOutMsg(outMsg = getString(R.string.ma_3x_score));
                        break;
                    default: // lost the bet
                        outMsg = getString(R.string.ma_lost_bet);
                        outMessage.setTextColor(Color.RED); // text color to red

                        // Reset after the bet so a lost round shows zero bonus and zero final bet.
                        sm.resetBonus(); // reset any bonus that may had been won
                        sm.resetBetValues(); // reset original/final bet values
                }

                updateUI(); // update all UI objects
            } else {
                outMessage.setText(R.string.ma_need_bet_msg); // needs to bet
            }
        } else { // wallet is on 0
            outMessage.setText(R.string.ma_game_over);
        }
    }

    public void callForHelp(View view) {
        /*** button help has been clicked ***/
        /*** launch new intent HELP WINDOW ***/
        Intent helpWindow = new Intent(this, HelpWindow.class);
        startActivity(helpWindow); // call intent HELPER WINDOW
    }

    public void newGame(View view) {
        /*** button NEW GAME has been clicked ***/

        outMessage.setTextColor(Color.BLACK); // reset game result letter color


        // Restores the wallet to 1000 and draws a new second lucky number.
        sm.initSlotMachine(); // initialization of new game
        origBet.setText("0"); // RESET ORIGINAL BET VALUE
        wallet.setText(Integer.toString(sm.getPlayerWallet())); // WALLET RESET
        seekBar.setProgress(progress); // reset BET VALUE

        sm.resetBonus(); // reset bonus value
        sm.resetBetValues(); // reset bet values
        outMsg = getString(R.string.ma_def_outMsg); // get string from resources

        luckyn2.setText(Integer.toString(sm.getLuckyNumber2())); // show new lucky number

        // Rewrites the wallet with its "$" prefix and sets the seek bar maximum for the reset
        // wallet.
        updateUI(); // update all UI objects
    }
}
