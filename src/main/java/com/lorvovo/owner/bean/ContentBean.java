/*
 * Nests label lists in two levels: the outer object holds groups, each group pairs an int level
 * with its own list of labels, and each label is a text plus an int id. All lists start empty, so
 * walking the tree from a fresh object meets no nulls until a setter stores null.
 */
package com.lorvovo.owner.bean;

import java.util.ArrayList;
import java.util.List;

/** Item of the evaLuation list: labels per rating level. */
public class ContentBean {
    /**
     * Empty by default, and the getter returns this same list, so adding to it changes the bean.
     */
    private List<EvaluationLabelsBeanX> evaluationLabels = new ArrayList<>();

    public List<EvaluationLabelsBeanX> getEvaluationLabels() {
        return evaluationLabels;
    }

    public void setEvaluationLabels(List<EvaluationLabelsBeanX> evaluationLabels) {
        this.evaluationLabels = evaluationLabels;
    }

    public static class EvaluationLabelsBeanX {
        /**
         * Plain int with no range check; 0 until set.
         */
        private int evaluationLevel;
        private List<EvaluationLabelsBean> evaluationLabels = new ArrayList<>();

        public int getEvaluationLevel() {
            return evaluationLevel;
        }

        public void setEvaluationLevel(int evaluationLevel) {
            this.evaluationLevel = evaluationLevel;
        }

        public List<EvaluationLabelsBean> getEvaluationLabels() {
            return evaluationLabels;
        }

        public void setEvaluationLabels(List<EvaluationLabelsBean> evaluationLabels) {
            this.evaluationLabels = evaluationLabels;
        }

        public static class EvaluationLabelsBean {
            private String labelContent;
            private int evaluationLabelId;

            public String getLabelContent() {
                return labelContent;
            }

            public void setLabelContent(String labelContent) {
                this.labelContent = labelContent;
            }

            public int getEvaluationLabelId() {
                return evaluationLabelId;
            }

            public void setEvaluationLabelId(int evaluationLabelId) {
                this.evaluationLabelId = evaluationLabelId;
            }
        }
    }
}
