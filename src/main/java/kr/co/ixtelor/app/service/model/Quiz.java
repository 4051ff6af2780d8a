/*
 * Holds one quiz entry as parsed from JSON: an integer idx, a title, three question strings, the
 * answer, a type, a second value, an image URL and the user's answer. Every field has both a
 * getter and a setter, so entries can be edited after parsing. ResponseQuizList delivers these
 * entries as a list. The String fields start as "", so a key missing from the JSON reads as empty
 * rather than null.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * Quiz entry; myAnswer is filled in on the device.
 */
public class Quiz {

    /**
     * This is a primitive int, so a missing key leaves 0 and a non-numeric JSON value makes Gson
     * parsing fail.
     */
    @SerializedName("idx")
    private int idx;

    @SerializedName("title")
    private String title = "";

    @SerializedName("question1")
    private String question1 = "";

    @SerializedName("question2")
    private String question2 = "";

    @SerializedName("question3")
    private String question3 = "";

    @SerializedName("answer")
    private String answer = "";

    @SerializedName("type")
    private String type = "";

    /**
     * Stored as text, so any arithmetic on it needs parsing first; an absent key gives "".
     */
    @SerializedName("second")
    private String second = "";

    @SerializedName("imgUrl")
    private String imgUrl = "";

    /**
     * The field carries a SerializedName like the server fields, so it is also read from and
     * written to JSON.
     */
    @SerializedName("myAnswer")
    private String myAnswer = "";

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestion1() {
        return question1;
    }

    public void setQuestion1(String question1) {
        this.question1 = question1;
    }

    public String getQuestion2() {
        return question2;
    }

    public void setQuestion2(String question2) {
        this.question2 = question2;
    }

    public String getQuestion3() {
        return question3;
    }

    public void setQuestion3(String question3) {
        this.question3 = question3;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }
}
