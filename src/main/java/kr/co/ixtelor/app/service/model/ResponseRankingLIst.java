/*
 * Generic Gson envelope for ranking responses: a list of records of type T plus heart and words
 * strings. Because of erasure, Gson can only build T elements when given the full parameterized
 * type, for example through a TypeToken. With a raw class, the list fills with generic maps
 * instead.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseRankingLIst<T> {

    /**
     * No default, so this is null, not empty, when the key is absent; check for null before
     * iterating.
     */
    @SerializedName("record")
    private ArrayList<T> record;

    @SerializedName("heart")
    private String heart;

    @SerializedName("words")
    private String words;

    public ArrayList<T> getRecord() {
        return record;
    }

    public void setRecord(ArrayList<T> record) {
        this.record = record;
    }

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
