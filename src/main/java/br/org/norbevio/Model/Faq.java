/*
 * A plain holder for one FAQ entry. FaqAdapter reads both strings through the getters, and the
 * no-argument constructor plus setters let it be filled field by field.
 */
package br.org.norbevio.Model;

/**
 * One question and its answer, read from the FAQ asset.
 */
public class Faq {
    private String mQuestion;
    private String mAnswer;

    public Faq() {
    }

    public String getmQuestion() {
        return mQuestion;
    }

    public void setmQuestion(String mQuestion) {
        this.mQuestion = mQuestion;
    }

    public String getmAnswer() {
        return mAnswer;
    }

    public void setmAnswer(String mAnswer) {
        this.mAnswer = mAnswer;
    }
}
