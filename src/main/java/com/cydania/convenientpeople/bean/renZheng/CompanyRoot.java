/*
 * Groups a CompanyModel with lists of NatureList, IndustryList and ScaleList entries, each stored
 * and returned through a plain setter and getter with no copying or checks.
 */
package com.cydania.convenientpeople.bean.renZheng;

import java.util.List;

public class CompanyRoot {
    private CompanyModel model;

    /**
     * Every field stays null until it is set, and the getters hand back the stored reference, so
     * changing a returned list also changes this object.
     */
    private List<NatureList> natureList;

    private List<IndustryList> industryList;

    private List<ScaleList> scaleList;

    public void setModel(CompanyModel model) {
        this.model = model;
    }

    public CompanyModel getModel() {
        return this.model;
    }

    public void setNatureList(List<NatureList> natureList) {
        this.natureList = natureList;
    }

    public List<NatureList> getNatureList() {
        return this.natureList;
    }

    public void setIndustryList(List<IndustryList> industryList) {
        this.industryList = industryList;
    }

    public List<IndustryList> getIndustryList() {
        return this.industryList;
    }

    public void setScaleList(List<ScaleList> scaleList) {
        this.scaleList = scaleList;
    }

    public List<ScaleList> getScaleList() {
        return this.scaleList;
    }

}
