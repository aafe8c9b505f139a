/*
 * Runs the PIN keypad as a small state machine keyed by the type field. onCreate reads the
 * starting state and onClick collects digits until getPinLength() of them are typed.
 * onPinCodeInputed then moves between creating, confirming, changing and unlocking. The lock in
 * VaultHelper.current stores and checks the PIN, and it is created here when nothing has set it
 * yet. Subclasses supply the reactions to success, failure, the forgot link and the close button.
 * pinCode changes here only through setPinCode, which also redraws the dots.
 */
package lock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import hd.videoplayer.android.apps.video.player.R;

/**
 * The PIN screen: a keypad and a row of dots. The Intent extra "type" picks the job: 0 creates a
 * PIN (entered twice), 2 changes it (current PIN first), 4 unlocks (the default). The screen
 * finishes by itself only after a right PIN (with RESULT_OK) or a confirmed new one.
 */
public abstract class PinBaseActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_TYPE = "type";
    public static final int ENABLE_PINLOCK = 0;
    public static final int CHANGE_PIN = 2;
    public static final int CONFIRM_PIN = 3;
    public static final int UNLOCK_PIN = 4;
    /**
     * A key's position in this array is the digit it types, because onClick appends the matching
     * index. The order must stay 0 to 9.
     */
    public static final int[] KEYS = {R.id.pin_key_0, R.id.pin_key_1, R.id.pin_key_2, R.id.pin_key_3, R.id.pin_key_4,
            R.id.pin_key_5, R.id.pin_key_6, R.id.pin_key_7, R.id.pin_key_8, R.id.pin_key_9};

    public int type;
    /**
     * Starts at 1 so the first failure reports 1. Each failure raises it and each success resets
     * it.
     */
    public int attempts = 1;
    public String pinCode = "";
    /**
     * Holds the first entry of a new PIN while the user types it a second time.
     */
    public String oldPinCode = "";
    public VaultCallback lock;
    public TextView stepText;
    public TextView dotsText;
    public TextView forgotText;

    public abstract void onPinSuccess(int attempts);

    public abstract void onPinFailure(int attempts);

    public abstract void showForgotDialog();

    /** Leaves a change of PIN without changing it. */
    public abstract void onClose();

    /**
     * The dot row and the completion check in onClick both read this, so an override changes both.
     */
    public int getPinLength() {
        return 4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_lock);
        // A missing extra means unlock.
        type = getIntent().getIntExtra(EXTRA_TYPE, UNLOCK_PIN);
        // Reuses the lock shared through VaultHelper so the vault's disable code acts on the same
        // instance. One is created only when none exists yet.
        if (VaultHelper.current == null) {
            VaultHelper.current = new VaultCallback(this);
        }
        lock = VaultHelper.current;
        stepText = findViewById(R.id.pin_step_text);
        dotsText = findViewById(R.id.pin_dots);
        forgotText = findViewById(R.id.pin_forgot);
        for (int key : KEYS) {
            findViewById(key).setOnClickListener(this);
        }
        findViewById(R.id.pin_key_delete).setOnClickListener(this);
        forgotText.setOnClickListener(this);
        View close = findViewById(R.id.pin_close);
        close.setOnClickListener(this);
        // The close button shows only while changing a PIN, the one case onClose handles.
        close.setVisibility(type == CHANGE_PIN ? View.VISIBLE : View.GONE);
        // Draws the empty dot row. dotsText must already be found at this point.
        setPinCode("");
        showStep();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pin_forgot) {
            showForgotDialog();
        } else if (id == R.id.pin_close) {
            onClose();
        } else if (id == R.id.pin_key_delete) {
            if (pinCode.length() > 0) {
                setPinCode(pinCode.substring(0, pinCode.length() - 1));
            }
        } else {
            // The loop index is the digit. With a 4-digit PIN, a press is ignored once four digits
            // are typed. The press that makes the fourth digit submits at once.
            for (int digit = 0; digit < KEYS.length; digit++) {
                if (KEYS[digit] == id && pinCode.length() < getPinLength()) {
                    setPinCode(pinCode + digit);
                    if (pinCode.length() == getPinLength()) {
                        onPinCodeInputed();
                    }
                }
            }
        }
    }

    public void onPinCodeInputed() {
        switch (type) {
            // The first entry is stored and the same keypad asks for it again under CONFIRM_PIN.
            case ENABLE_PINLOCK:
                oldPinCode = pinCode;
                setPinCode("");
                type = CONFIRM_PIN;
                showStep();
                break;
            case CONFIRM_PIN:
                // A match saves the PIN, reports success and closes the screen. A mismatch
                // restarts from the first entry, and onPinCodeError clears what was typed.
                if (pinCode.equals(oldPinCode)) {
                    lock.setPasscode(pinCode);
                    setResult(RESULT_OK);
                    onPinCodeSuccess();
                    finish();
                } else {
                    oldPinCode = "";
                    type = ENABLE_PINLOCK;
                    showStep();
                    onPinCodeError();
                }
                break;
            case CHANGE_PIN:
                // A right current PIN leads into the creation flow, so the new PIN is then entered
                // and confirmed like a fresh one. The screen stays open meanwhile.
                if (lock.checkPasscode(pinCode)) {
                    setPinCode("");
                    type = ENABLE_PINLOCK;
                    showStep();
                    onPinCodeSuccess();
                } else {
                    onPinCodeError();
                }
                break;
            // Handles UNLOCK_PIN and any type not listed above.
            default:
                // checkPasscode is false when no PIN is stored, so unlocking never succeeds
                // without one.
                if (lock.checkPasscode(pinCode)) {
                    setResult(RESULT_OK);
                    onPinCodeSuccess();
                    finish();
                } else {
                    onPinCodeError();
                }
                break;
        }
    }

    public void onPinCodeSuccess() {
        // The subclass sees which attempt succeeded, e.g. 3 after two misses, and the count then
        // restarts.
        onPinSuccess(attempts);
        attempts = 1;
    }

    public void onPinCodeError() {
        // Post-increment: the subclass gets the current count, and the next miss reports one more.
        onPinFailure(attempts++);
        setPinCode("");
    }

    public void setPinCode(String code) {
        pinCode = code;
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < getPinLength(); i++) {
            // One filled circle per typed digit and an open one for each remaining place, e.g. two
            // typed of four gives ●●○○.
            dots.append(i < code.length() ? '\u25CF' : '\u25CB');
        }
        dotsText.setText(dots);
    }

    public void showStep() {
        switch (type) {
            case ENABLE_PINLOCK:
                stepText.setText("Create your PIN");
                break;
            case CONFIRM_PIN:
                stepText.setText("Confirm your PIN");
                break;
            case CHANGE_PIN:
                stepText.setText("Enter your current PIN");
                break;
            default:
                stepText.setText("Enter your PIN");
                break;
        }
        // The forgot link shows only where an existing PIN must be entered.
        forgotText.setVisibility(type == CHANGE_PIN || type == UNLOCK_PIN ? View.VISIBLE : View.GONE);
    }
}
