/*
 * Wraps a response whose payload sits under the JSON key record, typed by T.
 */
package kr.co.ixtelor.app.base.service.response;

import com.google.gson.annotations.SerializedName;

public class ResponseDefaultObject<T> {

    @SerializedName("record")
    private T record;

    public T getRecord() {
        return record;
    }

    public void setRecord(T record) {
        this.record = record;
    }
}
