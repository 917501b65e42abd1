/*
 * Groups a detail response: a total kept as text, plus three lists of DetailData rows,
 * DetailTypeInfo entries and EvaluateData entries. The lists are null until set, and the getters
 * return the stored lists themselves.
 */
package com.cydania.convenientpeople.bean.release;

import java.util.List;

public class DetailRoot {


    private String releaseTotal;
    private List<DetailData> data;
    private List<DetailTypeInfo> typeInfo;
    /**
     * This field has the same name and type as the single field of EvaluationListData.
     */
    private List<EvaluateData> evaluationData;

    public List<EvaluateData> getEvaluationData() {
        return evaluationData;
    }

    public void setEvaluationData(List<EvaluateData> evaluationData) {
        this.evaluationData = evaluationData;
    }

    public void setReleaseTotal(String releaseTotal) {
        this.releaseTotal = releaseTotal;
    }

    public String getReleaseTotal() {
        return releaseTotal;
    }

    public void setData(List<DetailData> data) {
        this.data = data;
    }

    public List<DetailData> getData() {
        return data;
    }

    public void setTypeInfo(List<DetailTypeInfo> typeInfo) {
        this.typeInfo = typeInfo;
    }

    public List<DetailTypeInfo> getTypeInfo() {
        return typeInfo;
    }


}
