/*
 * Holds the top level of a time-option tree: a name and a list of TimeChildren, which may nest
 * further through their own children lists.
 */
package com.cydania.convenientpeople.bean.release;

import java.util.List;

public class TimeData {

    private String name;
    private List<TimeChildren> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TimeChildren> getChildren() {
        return children;
    }

    public void setChildren(List<TimeChildren> children) {
        this.children = children;
    }

}
