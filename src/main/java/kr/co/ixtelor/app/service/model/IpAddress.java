/*
 * Gson wrapper whose only content is the nested object under the JSON key "whois".
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class IpAddress {

    @SerializedName("whois")
    private Whois whois;

    public Whois getWhois() {
        return whois;
    }

    public void setWhois(Whois whois) {
        this.whois = whois;
    }
}
