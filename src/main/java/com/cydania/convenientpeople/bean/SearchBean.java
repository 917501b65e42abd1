/*
 * Persists one search record per row through LitePal. Each non-static field below becomes a table
 * column, and the inherited LitePalSupport methods save, update and delete the row. The setters
 * and getters only carry values and do no checks or computation.
 */
package com.cydania.convenientpeople.bean;

import org.litepal.crud.LitePalSupport;

public class SearchBean extends LitePalSupport{


    private String nid;
    private String customerNid;
    private String searchKeyword;
    /**
     * A primitive int defaults to 0 when never set, so a count of zero cannot be told apart from
     * an unset one.
     */
    private int searchCount;
    private String ROWSTAT;

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getNid() {
        return nid;
    }

    public void setCustomerNid(String customerNid) {
        this.customerNid = customerNid;
    }

    public String getCustomerNid() {
        return customerNid;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public void setROWSTAT(String ROWSTAT) {
        this.ROWSTAT = ROWSTAT;
    }

    public String getROWSTAT() {
        return ROWSTAT;
    }

}
