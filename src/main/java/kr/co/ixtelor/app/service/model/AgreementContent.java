/*
 * Gson target holding one text field, content, which stays "" when the reply omits it.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class AgreementContent {

    @SerializedName("content")
    private String content = "";

    public String getContent() {
        return content;
    }
}
