/*
 * Wraps a single list of EvaluateData in the field evaluationData, the same field that DetailRoot
 * carries alongside its other data.
 */
package com.cydania.convenientpeople.bean.release;

import java.util.List;

public class EvaluationListData {

    private List<EvaluateData> evaluationData;

    public List<EvaluateData> getEvaluationData() {
        return evaluationData;
    }

    public void setEvaluationData(List<EvaluateData> evaluationData) {
        this.evaluationData = evaluationData;
    }
}
