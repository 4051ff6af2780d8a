/*
 * Wraps the quizList array as an ArrayList of Quiz that starts empty, so a missing key gives an
 * empty list. The getter returns that list itself, not a copy.
 */
package kr.co.ixtelor.app.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kr.co.ixtelor.app.service.model.Quiz;

public class ResponseQuizList {

    @SerializedName("quizList")
    private ArrayList<Quiz> quizList = new ArrayList<>();

    public ArrayList<Quiz> getQuizList() {
        return quizList;
    }
}
