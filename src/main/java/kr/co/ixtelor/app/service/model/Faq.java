/*
 * Read-only title and content pair returned by boardList; both stay "" when absent.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class Faq {

    @SerializedName("title")
    private String title = "";

    @SerializedName("content")
    private String content = "";

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
