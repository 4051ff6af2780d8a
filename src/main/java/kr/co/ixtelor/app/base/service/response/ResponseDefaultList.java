package kr.co.ixtelor.app.base.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Generic wrapper for responses whose list payload sits under "record".
 */
public class ResponseDefaultList<T> {

    /**
     * This stays empty when the key is absent. An explicit JSON null sets it to null.
     */
    @SerializedName("record")
    private ArrayList<T> record = new ArrayList<>();

    public ArrayList<T> getRecord() {
        return record;
    }
}
