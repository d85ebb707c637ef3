/*
 * Collects a six-digit payment password from an on-screen number pad in a bottom-anchored dialog
 * that ignores back presses and outside touches and closes through its close control. Digits build
 * up in the password string while six slot views each show a dot per digit entered; the delete
 * control removes the last digit and blanks its slot. When the sixth slot receives its dot, a
 * TextWatcher on that view passes the full password to AddTextChangedListener. clearPassword
 * resets the entry so the same dialog can take another attempt. setStrTitle must be called before
 * the dialog is first created for its title to be used.
 */
package com.obvara.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvara.R;

public class EnterThePaymentPasswordDialog extends Dialog {

    private TextView tvTitle;
    private FrameLayout frClose;
    private TextView tvPaymentPasswordTheFirst;
    private TextView tvPaymentPasswordTheSecond;
    private TextView tvPaymentPasswordTheThird;
    private TextView tvPaymentPasswordTheFourth;
    private TextView tvPaymentPasswordTheFifth;
    private TextView tvPaymentPasswordTheSixth;
    private TextView tvKeyboardNumberOne;
    private TextView tvKeyboardNumberTwo;
    private TextView tvKeyboardNumberThree;
    private TextView tvKeyboardNumberFour;
    private TextView tvKeyboardNumberFive;
    private TextView tvKeyboardNumberSix;
    private TextView tvKeyboardNumberSeven;
    private TextView tvKeyboardNumberEight;
    private TextView tvKeyboardNumberNine;
    private TextView tvKeyboardNumberZero;
    private FrameLayout frKeyboardDelete;

    private String strTitle;
    /**
     * Digits entered so far, at most six characters. Reset to empty in onCreate and clearPassword.
     */
    private String password;
    private AddTextChangedListener addTextChangedListener;

    public EnterThePaymentPasswordDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public interface AddTextChangedListener {
        void addTextChangedListener(String password);
    }

    public void setAddTextChangedListener(AddTextChangedListener addTextChangedListener) {
        this.addTextChangedListener = addTextChangedListener;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Puts the window at the bottom, removes the decor padding and makes it span the full
        // screen width.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            //消除边距
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        setContentView(R.layout.dialog_enter_the_payment_password);
        // Outside touches and the back key both leave the dialog open, so only the close control
        // or calling code can end it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Each creation starts with no digits entered.
        password = "";

        // initViews must run before initData and initEvents, because both use the views it finds.
        initViews();

        initData();

        initEvents();
    }

    private void initViews() {

        tvTitle = findViewById(R.id.title);
        frClose = findViewById(R.id.close);

        tvPaymentPasswordTheFirst = findViewById(R.id.payment_password_the_first);
        tvPaymentPasswordTheSecond = findViewById(R.id.payment_password_the_second);
        tvPaymentPasswordTheThird = findViewById(R.id.payment_password_the_third);
        tvPaymentPasswordTheFourth = findViewById(R.id.payment_password_the_fourth);
        tvPaymentPasswordTheFifth = findViewById(R.id.payment_password_the_fifth);
        tvPaymentPasswordTheSixth = findViewById(R.id.payment_password_the_sixth);

        tvKeyboardNumberOne = findViewById(R.id.keyboard_one);
        tvKeyboardNumberTwo = findViewById(R.id.keyboard_two);
        tvKeyboardNumberThree = findViewById(R.id.keyboard_three);
        tvKeyboardNumberFour = findViewById(R.id.keyboard_four);
        tvKeyboardNumberFive = findViewById(R.id.keyboard_five);
        tvKeyboardNumberSix = findViewById(R.id.keyboard_six);
        tvKeyboardNumberSeven = findViewById(R.id.keyboard_seven);
        tvKeyboardNumberEight = findViewById(R.id.keyboard_eight);
        tvKeyboardNumberNine = findViewById(R.id.keyboard_nine);
        tvKeyboardNumberZero = findViewById(R.id.keyboard_zero);

        frKeyboardDelete = findViewById(R.id.keyboard_delete);
    }

    private void initData() {
        // strTitle is read only here, during onCreate, so a title set after creation is not shown.
        // A null or empty title falls back to the default prompt.
        if (!TextUtils.isEmpty(strTitle)) {
            tvTitle.setText(strTitle);
        } else {
            tvTitle.setText("请输入支付密码");
        }
    }

    private void initEvents() {
        frClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() still closes the dialog; setCancelable(false) only blocks the back key.
                cancel();
            }
        });

        tvKeyboardNumberOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword(1);
            }
        });

        tvKeyboardNumberTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword(2);
            }
        });

        tvKeyboardNumberThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword(3);
            }
        });

        tvKeyboardNumberFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword(4);
            }
        });

        tvKeyboardNumberFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword(5);
            }
        });

        tvKeyboardNumberSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword(6);
            }
        });

        tvKeyboardNumberSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword(7);
            }
        });

        tvKeyboardNumberEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword(8);
            }
        });

        tvKeyboardNumberNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword(9);
            }
        });

        tvKeyboardNumberZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword(0);
            }
        });

        frKeyboardDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePassword();
            }
        });

        // Completion is detected from the sixth slot's text: the watcher fires when that slot gets
        // its dot. Only non-empty text triggers the callback, so blanking the slot through delete
        // or clearPassword does not report anything.
        tvPaymentPasswordTheSixth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    addTextChangedListener.addTextChangedListener(password);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Appends the digit only while fewer than six are entered, so a seventh press does nothing.
     * The slot filled is the one at the old length: with "12" entered (length 2), pressing 5 gives
     * "125" and puts a dot in the third slot. The password is updated before the dot is set, so
     * when the sixth dot fires the watcher, the listener receives all six digits.
     */
    private void setPassword(int number) {
        int passwordLength = password.length();

        if (passwordLength < 6) {
            password += String.valueOf(number);

            switch (passwordLength) {
                case 0:
                    tvPaymentPasswordTheFirst.setText("●");
                    break;
                case 1:
                    tvPaymentPasswordTheSecond.setText("●");
                    break;
                case 2:
                    tvPaymentPasswordTheThird.setText("●");
                    break;
                case 3:
                    tvPaymentPasswordTheFourth.setText("●");
                    break;
                case 4:
                    tvPaymentPasswordTheFifth.setText("●");
                    break;
                case 5:
                    tvPaymentPasswordTheSixth.setText("●");
                    break;
            }
        }
    }

    /**
     * Removes the last digit and blanks the slot at the old length. For example, with "125"
     * (length 3) the third slot is cleared and the password becomes "12". Does nothing when the
     * password is empty. Case 1 sets the empty string, which is the same result as substring(0,
     * 0).
     */
    private void deletePassword() {
        int passwordLength = password.length();

        if (passwordLength > 0) {
            switch (passwordLength) {
                case 1:
                    tvPaymentPasswordTheFirst.setText("");
                    password = "";
                    break;
                case 2:
                    tvPaymentPasswordTheSecond.setText("");
                    password = password.substring(0, passwordLength - 1);
                    break;
                case 3:
                    tvPaymentPasswordTheThird.setText("");
                    password = password.substring(0, passwordLength - 1);
                    break;
                case 4:
                    tvPaymentPasswordTheFourth.setText("");
                    password = password.substring(0, passwordLength - 1);
                    break;
                case 5:
                    tvPaymentPasswordTheFifth.setText("");
                    password = password.substring(0, passwordLength - 1);
                    break;
                case 6:
                    tvPaymentPasswordTheSixth.setText("");
                    password = password.substring(0, passwordLength - 1);
                    break;
                default:
                    password = password.substring(0, passwordLength - 1);
                    break;
            }
        }
    }

    /**
     * The null checks let this run before onCreate has found the views; the password is reset
     * either way. Clears all six slots so the same dialog can take a fresh entry without being
     * recreated.
     */
    public void clearPassword() {
        if (tvPaymentPasswordTheFirst != null) {
            tvPaymentPasswordTheFirst.setText("");
        }
        if (tvPaymentPasswordTheSecond != null) {
            tvPaymentPasswordTheSecond.setText("");
        }
        if (tvPaymentPasswordTheThird != null) {
            tvPaymentPasswordTheThird.setText("");
        }
        if (tvPaymentPasswordTheFourth != null) {
            tvPaymentPasswordTheFourth.setText("");
        }
        if (tvPaymentPasswordTheFifth != null) {
            tvPaymentPasswordTheFifth.setText("");
        }
        if (tvPaymentPasswordTheSixth != null) {
            tvPaymentPasswordTheSixth.setText("");
        }
        password = "";
    }
}
