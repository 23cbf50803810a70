/*
 * Mutable bean for one question and its four choices, all held as strings. Nothing here checks a
 * value, so any field may hold null or any text. Mapping an answer code to an option is left to
 * the code that reads this bean.
 */
package Model;

/**
 * One question row: the question, options A to D, and the answer as "1" to "4".
 */
public class QuestionAnswerModel {
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    /**
     * Kept as text, not a number; in the tables the tests read, code n names the column 1 + n, so
     * "2" gives option B.
     */
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
