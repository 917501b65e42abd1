/*
 * Wraps a single tag name in a Serializable bean; the name is null until set.
 */
package com.cydania.convenientpeople.bean.release;

import java.io.Serializable;

public class MyTagData implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
