// Stand-in for com.zym.okhttp's Part: one common parameter, added to every request's query.
package com.zym.okhttp.manage.request;

public class Part {
    final String key;
    final String value;

    public Part(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
