/*
 * Base for serializable response types whose toString renders the subclass's fields as JSON
 * through Gson.
 */
package com.jallenex.bases;

import com.google.gson.Gson;

import java.io.Serializable;

public abstract class ResponseObject implements Serializable {
    public static final long serialVersionUID = -5752410193949578084L;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
