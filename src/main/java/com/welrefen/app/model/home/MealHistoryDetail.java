/*
 * Meal record detail reduced to its report: data holds report_info, whose two lists give the
 * effect names and nutrient names for the record.
 */
package com.welrefen.app.model.home;

import java.util.List;

/**
 * 膳食记录详情：报告中的功效和营养素
 */
public class MealHistoryDetail {
    private DataBean data;

    /**
     * Any level from data down to the lists stays null if it was never set, so reading a name
     * needs a null check at every step.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ReportInfoBean report_info;

        public ReportInfoBean getReport_info() {
            return report_info;
        }

        public static class ReportInfoBean {
            private List<EffectInfoBean> effect_info;
            private List<NutrientInfoBean> nutrient_info;

            public List<EffectInfoBean> getEffect_info() {
                return effect_info;
            }

            public List<NutrientInfoBean> getNutrient_info() {
                return nutrient_info;
            }

            /**
             * Only the name of each effect or nutrient is kept; no ids or amounts are held.
             */
            public static class EffectInfoBean {
                private String effect_name;

                public String getEffect_name() {
                    return effect_name;
                }
            }

            public static class NutrientInfoBean {
                private String nutrient_name;

                public String getNutrient_name() {
                    return nutrient_name;
                }
            }
        }
    }
}
