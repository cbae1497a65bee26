/*
 * Carries an update flag and a url String, both unset (false and null) until their setters run;
 * the flag's accessors are isUpdata and setUpdata.
 */
package com.telvonia.nyhshopb.Response;

public class UpApkResponse {

    private boolean isUpdata;
    String url;

    public boolean isUpdata() {
        return isUpdata;
    }

    public void setUpdata(boolean updata) {
        isUpdata = updata;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
