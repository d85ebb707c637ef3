/*
 * Holds one rules entry: a question, an answer, and an isChecked flag that the screen uses as the
 * expanded state. The getters turn null text into an empty string, so the bound views never
 * receive null.
 */
package com.obvara.activity.home.tryeat;

public class TryEatExplainBean {
    private String question;
    private String answer;
    private boolean isChecked;

    public TryEatExplainBean(String question, String answer, boolean isChecked) {
        this.question = question;
        this.answer = answer;
        this.isChecked = isChecked;
    }

    public String getQuestion() {
        return question == null ? "" : question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer == null ? "" : answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
